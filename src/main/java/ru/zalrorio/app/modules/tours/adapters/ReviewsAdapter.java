/*
 * Supplies list rows for hotel reviews. Each row shows the author, the rating on a colour band, a
 * date and the review text cut to a preview. Tapping a row opens ReviewActivity with that review
 * and the hotel given to setHotel. Every element of the BaseObject list must be a Review, because
 * getView casts it. addItems appends to the same list, and the click reads mHotel only when
 * tapped, so setHotel must run before the first tap.
 */
package ru.zalrorio.app.modules.tours.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import ru.zalrorio.app.R;
import ru.zalrorio.app.app.Constants;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.dataclasses.Review;
import ru.zalrorio.app.interfaces.BaseObject;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.tours.activities.ReviewActivity;

public class ReviewsAdapter extends BaseAdapter
{
    /**
     * Held by reference and grown by addItems; getCount and getView read it directly.
     */
    private ArrayList<BaseObject> mReviews;
    private Context mContext;
    private Hotel mHotel;

    public ReviewsAdapter(Context context, ArrayList<BaseObject> list)
    {
        mContext = context;
        mReviews = list;
    }

    public void setHotel(Hotel hotel)
    {
        mHotel = hotel;
    }

    /**
     * Appends without calling notifyDataSetChanged, so the caller must trigger a refresh to show
     * the new rows.
     */
    public void addItems(ArrayList<BaseObject> items)
    {
        mReviews.addAll(items);
    }

    @Override
    public int getCount()
    {
        return mReviews.size();
    }

    @Override
    public Object getItem(int pos)
    {
        return mReviews.get(pos);
    }

    @Override
    public long getItemId(int id)
    {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        View vi = convertView;

        Review item = (Review) mReviews.get(position);
        ViewHolder holder;

        if (vi == null)
        {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            vi = inflater.inflate(R.layout.row_comment, null);

            holder = new ViewHolder();
            holder.user = (TextView)vi.findViewById(R.id.tv_name);
            holder.rating = (TextView)vi.findViewById(R.id.tv_rating);
            holder.date = (TextView)vi.findViewById(R.id.tv_date);
            holder.text = (TextView)vi.findViewById(R.id.tv_review);
            holder.llRating = (LinearLayout)vi.findViewById(R.id.ll_rating);

            vi.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)vi.getTag();
        }

        holder.user.setText(item.getUser());
        // Formats the rating to one decimal place in the default locale; for example, 4.26 shows
        // as 4.3.
        holder.rating.setText(String.format("%.1f", item.getRating()));

        double rating = item.getRating();

        // The checks run in order and a later match overrides an earlier one, so the highest
        // threshold reached wins; for example, 4.2 sets yellow, then green good, and ends as green
        // good.
        if (rating < 3.5)
        {
            holder.llRating.setBackgroundResource(R.drawable.rating_brown_bad);
        }
        if (rating >= 3.5)
        {
            holder.llRating.setBackgroundResource(R.drawable.rating_yellow_middle);
        }
        if (rating >= 4.0)
        {
            holder.llRating.setBackgroundResource(R.drawable.rating_green_good);
        }
        if (rating >= 4.5)
        {
            holder.llRating.setBackgroundResource(R.drawable.rating_green_very_good);
        }

        String text = "";
        text += item.getText();

        // Text longer than 280 characters is cut to its first 260 plus an ellipsis and a grey
        // read-more hint, while text of 261 to 280 characters is shown whole. The result is parsed
        // as HTML, so markup inside the review text is rendered too.
        if (text.length() > 280)
        {
            text = text.substring(0, 260) + "...";
            text += "<font color=#c5c6c7> Читать подробнее</font>";
        }

        holder.text.setText(Html.fromHtml(text));

        DateFormat df = new SimpleDateFormat("dd.MM.yyyy");
        if (item.getCreated() != null)
        {
            holder.date.setText(df.format(item.getCreated()));
        }

        // A new listener is attached on every bind, so a recycled row opens the review at its
        // current position.
        vi.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(mContext, ReviewActivity.class);
                intent.putExtra("REVIEW", (Review)getItem(position));
                intent.putExtra(Constants.HOTEL, mHotel);
                mContext.startActivity(intent);
            }
        });

        holder.user.setTypeface(UIManager.ROBOTO_MEDIUM);
        holder.text.setTypeface(UIManager.ROBOTO_REGULAR);
        holder.rating.setTypeface(UIManager.ROBOTO_BOLD);
        holder.date.setTypeface(UIManager.ROBOTO_REGULAR);

        return vi;
    }

    static class ViewHolder
    {
        public TextView user;
        public TextView rating;
        public TextView date;
        public TextView text;
        public LinearLayout llRating;
    }
}
