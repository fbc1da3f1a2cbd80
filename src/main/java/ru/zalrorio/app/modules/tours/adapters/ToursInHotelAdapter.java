/*
 * Adapts a list of tours offered in one hotel into list rows, reusing inflated rows through a
 * ViewHolder cached in each row's tag. getView fills a row from the NewTour at that position:
 * room, meal, operator logo, travellers, nights, outbound and return dates, and price with an
 * optional struck-through old price. When a tour has no original price yet, a
 * HistoricalPriceDownloader is started with this adapter as its DataUpdater. updateData answers
 * that callback by calling notifyDataSetChanged, which redraws the rows. The adapter holds the
 * caller's list itself, so changes made to tours here, such as an adjusted original price, stay in
 * that list.
 */
package ru.zalrorio.app.modules.tours.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.NetworkOnMainThreadException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.RejectedExecutionException;

import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.NewTour;
import ru.zalrorio.app.interfaces.DataUpdater;
import ru.zalrorio.app.managers.ImageLoaderManager;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.tours.HistoricalPriceDownloader;

public class ToursInHotelAdapter extends BaseAdapter implements DataUpdater {

    /**
     * Backing list passed in by the caller; getTours returns this same instance.
     */
    private ArrayList<NewTour> mTours;
    private Context mContext;

    public ToursInHotelAdapter(Context context, ArrayList<NewTour> tours) {
        mTours = tours;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mTours.size();
    }

    @Override
    public Object getItem(int position) {
        return mTours.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means a new row must be inflated; otherwise the recycled row's
        // ViewHolder is read back from its tag.
        View v = convertView;
        ViewHolder holder;
        final NewTour tour = mTours.get(position);
        if (v == null) {
            LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, so the row layout's root layout params are not applied
            // against the list.
            v = vi.inflate(R.layout.row_tour_in_hotel, null);
            holder = new ViewHolder();
            initViews(v, holder);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        // The ImageLoader singleton must be initialised before the logo is displayed just below,
        // so the check runs on every bind.
        if (!ImageLoader.getInstance().isInited()) {
            UIManager.initImageLoader(mContext);
        }

        holder.mTvRoom.setText(tour.getRoomName());
        holder.mTvMeal.setText(tour.getMeal().getName());
        ImageLoaderManager.displayImageWithWhiteBackground(tour.getOperator().getCover(), holder.mIvOperatorLogo, null);
        String persons = "";
        // Only counts above one use the plural resource string; a count of one, or zero, gets the
        // fixed singular adult label.
        if (tour.getAdultCount() > 1) {
            persons = persons + tour.getAdultCount() + " " + mContext.getString(R.string.adults_r);
        } else {
            persons = persons + "1 взрослый";
        }
        int kidsCount = tour.getKidsCount();
        int infantsCount = tour.getInfantsCount();
        // Kids and infants are appended on a new line. When both are present they are merged into
        // one total under the children label, so 2 kids and 1 infant give ",\n3 детей". Otherwise
        // each kind gets its own plural or singular wording.
        if (kidsCount + infantsCount != 0) {
            if (kidsCount != 0 && infantsCount != 0)
                persons = persons + ",\n" + (kidsCount + infantsCount) + " детей";
            else if (kidsCount == 0) {
                if (infantsCount > 1)
                    persons = persons + ",\n" + infantsCount + " младенцев";
                else
                    persons = persons + ",\n" + "1 младенец";
            } else if (kidsCount > 1)
                persons = persons + ",\n" + kidsCount + " детей";
            else
                persons = persons + ",\n" + "1 ребенок";

        }
        holder.mTvPersons.setText(persons);
        // The nights suffix comes from UIManager.getNightsEnding for the given count and is
        // appended right after the resource word.
        holder.mTvNights.setText(tour.getNights() + " " + mContext.getString(R.string.nights_r) + UIManager.getNightsEnding(tour.getNights()));
        // Flight details are shown only when both transfer lists are non-null and non-empty.
        // Otherwise the else branch treats the tour as having no flights listed and derives both
        // dates from the check-in date.
        if (tour.getTransfersForward() != null && tour.getTransfersBackward() != null && tour.getTransfersForward().size() > 0 && tour.getTransfersBackward().size() > 0) {
            holder.mTvAircompanyBackward.setVisibility(View.VISIBLE);
            holder.mTvAirCompanyForward.setVisibility(View.VISIBLE);
            holder.mTvAircompanyBackward.setText(tour.getTransfersBackward().get(0).getAirlineName());
            holder.mTvAirCompanyForward.setText(tour.getTransfersForward().get(0).getAirlineName());

            // Transfer dates are parsed as dd.MM.yyyy and shown as dd.MM, followed by a weekday
            // abbreviation in parentheses.
            DateFormat format = new SimpleDateFormat("dd.MM.yyyy");
            DateFormat newFormat = new SimpleDateFormat("dd.MM");
            Calendar calendar = Calendar.getInstance();
            try {
                if (tour.getTransfersForward() != null && tour.getTransfersForward().size() > 0 && tour.getTransfersForward().get(0) != null && tour.getTransfersForward().get(0).getDepartureDate() != null && tour.getTransfersForward().get(0).getDepartureDate().length() > 0) {
                    Date forward = format.parse(tour.getTransfersForward().get(0).getDepartureDate());
                    calendar.setTimeInMillis(forward.getTime());
                    // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting one gives an
                    // index of 0 to 6 into the days array, with Sunday first.
                    int day = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                    holder.mTvDateForward.setText(newFormat.format(forward) + " (" + mContext.getResources().getStringArray(R.array.days)[day] + ".)");
                } else {
                    // If the first outbound transfer has no departure date, the tour's check-in
                    // date is used instead.
                    Date forward = tour.getCheckinDateRange();
                    calendar.setTimeInMillis(forward.getTime());
                    int day = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                    holder.mTvDateForward.setText(newFormat.format(tour.getCheckinDateRange()) + " (" + mContext.getResources().getStringArray(R.array.days)[day] + ".)");
                }

                if (tour.getTransfersBackward() != null && tour.getTransfersBackward().size() > 0 && tour.getTransfersBackward().get(0) != null && tour.getTransfersBackward().get(0).getDepartureDate() != null && tour.getTransfersBackward().get(0).getDepartureDate().length() > 0) {
                    Date backward = format.parse(tour.getTransfersBackward().get(0).getDepartureDate());
                    calendar.setTimeInMillis(backward.getTime());
                    int day = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                    holder.mTvDateBackward.setText(newFormat.format(backward) + " (" + mContext.getResources().getStringArray(R.array.days)[day] + ".)");
                } else {
                    // Without a return departure date, the return day is computed as check-in plus
                    // nights. For example, a check-in on the 10th with 7 nights gives the 17th.
                    calendar.setTimeInMillis(tour.getCheckinDateRange().getTime());
                    calendar.add(Calendar.DAY_OF_MONTH, tour.getNights());
                    Date backward = new Date();
                    backward.setTime(calendar.getTimeInMillis());
                    int day = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                    holder.mTvDateBackward.setText(newFormat.format(backward) + " (" + mContext.getResources().getStringArray(R.array.days)[day] + ".)");
                }


            } catch (Exception e) {
                // A parse failure is only logged; the date views keep whatever text they already
                // held.
                e.printStackTrace();
            }
        } else {
            holder.mTvAircompanyBackward.setText(mContext.getString(R.string.charter));
            holder.mTvAirCompanyForward.setText(mContext.getString(R.string.charter));
            holder.mTvAircompanyBackward.setVisibility(View.GONE);
            holder.mTvAirCompanyForward.setVisibility(View.GONE);

            // The digits in this pattern are not date letters, so they are printed literally. They
            // are then replaced with %s, and String.format puts the weekday in their place,
            // producing text such as "10.06 (day.)".
            DateFormat format = new SimpleDateFormat("dd.MM 2152");
            Calendar calendar = Calendar.getInstance();
            // A missing check-in date is replaced with the current time and written back to the
            // tour, so later binds of this row use that same date.
            if (tour.getCheckinDateRange() == null) {
                tour.setCheckinDateRange(new Date());
            }
            calendar.setTimeInMillis(tour.getCheckinDateRange().getTime());
            int day = calendar.get(Calendar.DAY_OF_WEEK) - 1;

            String forward = format.format(tour.getCheckinDateRange()).replaceAll("2152", "%s");
            forward = String.format(forward, "(" + mContext.getResources().getStringArray(R.array.days)[day] + ".)");
            // Calendar still holds the check-in time here, so adding nights yields the return
            // date. The day index is then recomputed from that shifted date.
            calendar.add(Calendar.DAY_OF_MONTH, tour.getNights());
            String backward;
            Date backwardDate = new Date();
            backwardDate.setTime(calendar.getTimeInMillis());
            day = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            backward = format.format(backwardDate).replaceAll("2152", "%s");
            backward = String.format(backward, "(" + mContext.getResources().getStringArray(R.array.days)[day] + ".)");
            holder.mTvDateForward.setText(forward);
            holder.mTvDateBackward.setText(backward);
        }
        // Original price states: a positive value means a known old price, -1 means the history
        // lookup found none, and any other value means it has not been looked up yet.
        if (tour.getOriginalPrice() > 0) {
            // Discount is rounded to a whole percent. For example, price 85000 against original
            // 100500 gives a ratio of 0.8458, so 100 - 84.58 = 15.42, which rounds to 15.
            int procent = (int) Math.round(100 - (((double) tour.getPrice() / (double) tour.getOriginalPrice()) * 100));
            if (tour.getOriginalPrice() > tour.getPrice() && tour.getPrice() != 0 && tour.getOriginalPrice() != 0 && procent >= 10) {
                // The original price is rewritten so it agrees with the rounded percent: 85000 *
                // 100 / 85 = 100000. This value is stored back into the tour and then displayed.
                tour.setOriginalPrice(tour.getPrice() * 100 / (100 - procent));
                holder.mTvOldPrice.setText(String.format("%,d", tour.getOriginalPrice()) + " руб.");
                holder.mTvOldPrice.setPaintFlags(holder.mTvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.mLlOldPrice.setVisibility(View.VISIBLE);
                holder.mTvOldPrice.setVisibility(View.VISIBLE);
                // The deal badge is set only when the discount is at least 10 percent; below that,
                // the old price block is hidden.
                holder.mTvDeal.setText("-" + procent + "% " + mContext.getString(R.string.hot));
            } else {
                holder.mLlOldPrice.setVisibility(View.GONE);
            }
        } else if (tour.getOriginalPrice() != -1) { // если original price not defined
            try {
                // Starts the lookup on the shared thread pool so several rows can fetch at once.
                // The adapter itself is passed as the DataUpdater callback.
                HistoricalPriceDownloader historicalPriceDownloader = new HistoricalPriceDownloader(tour, this);
                historicalPriceDownloader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } catch (RejectedExecutionException e) {

            } catch (NetworkOnMainThreadException e) {

            }
        } else { // если original price не найден в истории
            holder.mLlOldPrice.setVisibility(View.GONE);
        }
        // %,d formats the price with the default locale's grouping separators.
        holder.mTvPrice.setText(String.format("%,d", tour.getPrice()));
        // Fonts are reapplied on every bind, after the content is set.
        setFonts(v, holder);
        return v;
    }

    public ArrayList<NewTour> getTours() {
        return mTours;
    }

    /**
     * Looks up every view once per inflated row, so recycled rows skip findViewById.
     */
    private void initViews(View v, ViewHolder holder) {
        holder.mTvDateForward = (TextView) v.findViewById(R.id.tv_fly_from);
        holder.mTvDateBackward = (TextView) v.findViewById(R.id.tv_fly_to);
        holder.mTvAirCompanyForward = (TextView) v.findViewById(R.id.tv_fly_from_company);
        holder.mTvAircompanyBackward = (TextView) v.findViewById(R.id.tv_fly_to_company);
        holder.mTvNights = (TextView) v.findViewById(R.id.tv_nights);
        holder.mTvRoom = (TextView) v.findViewById(R.id.tv_room);
        holder.mTvMeal = (TextView) v.findViewById(R.id.tv_meal);
        holder.mTvOldPrice = (TextView) v.findViewById(R.id.tv_old_price);
        holder.mIvOperatorLogo = (ImageView) v.findViewById(R.id.iv_operator_logo);
        holder.mTvDeal = (TextView) v.findViewById(R.id.tv_deals);
        holder.mTvPrice = (TextView) v.findViewById(R.id.tv_price);
        holder.mTvPersons = (TextView) v.findViewById(R.id.tv_persons);
        holder.mTvRub = (TextView) v.findViewById(R.id.tv_rub);
        holder.mLlOldPrice = (LinearLayout) v.findViewById(R.id.ll_old_price);
    }

    private void setFonts(View v, ViewHolder holder) {
        // The light font is applied across the whole row first; the lines after it override
        // specific fields with medium, regular or bold, so this call must stay first.
        UIManager.setTypaface((ViewGroup) v, UIManager.ROBOTO_LIGHT);
        holder.mTvDateForward.setTypeface(UIManager.ROBOTO_MEDIUM);
        holder.mTvDateBackward.setTypeface(UIManager.ROBOTO_MEDIUM);
        holder.mTvRoom.setTypeface(UIManager.ROBOTO_MEDIUM);
        holder.mTvPersons.setTypeface(UIManager.ROBOTO_REGULAR);
        holder.mTvPrice.setTypeface(UIManager.ROBOTO_MEDIUM);
        holder.mTvDeal.setTypeface(UIManager.ROBOTO_BOLD);
        holder.mTvRub.setTypeface(UIManager.ROBOTO_MEDIUM);
    }

    @Override
    public void updateData() {
        notifyDataSetChanged();
    }

    /**
     * Caches the row's child views; it is stored in the row's tag by getView.
     */
    static class ViewHolder {
        public TextView mTvOldPrice;
        public TextView mTvDeal;
        public TextView mTvDateForward;
        public TextView mTvDateBackward;
        public TextView mTvAirCompanyForward;
        public TextView mTvAircompanyBackward;
        public TextView mTvNights;
        public TextView mTvRoom;
        public TextView mTvMeal;
        public TextView mTvPrice;
        public TextView mTvPersons;
        public TextView mTvRub;
        public ImageView mIvOperatorLogo;
        public LinearLayout mLlOldPrice;
    }

}
