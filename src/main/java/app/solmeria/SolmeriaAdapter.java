package app.solmeria;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.dataclasses.Review;
import ru.zalrorio.app.managers.UIManager;
import tours.ui.ReviewViewHolder;

/**
 * The hotel's own reviews in HotelReviewsFragment, one review_item row each: title, stars from the
 * rating (rounded half up, at most five), the review's date, author and text. The caller sets
 * context, items and hotel, and later adds to items and notifies.
 */
public final class SolmeriaAdapter extends RecyclerView.Adapter<ReviewViewHolder> {
    public FragmentActivity context;
    public ArrayList items;
    public Hotel hotel;

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public ReviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_review, parent, false);
        return new ReviewViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReviewViewHolder holder, int position) {
        Review review = (Review) items.get(position);
        holder.getTitleView().setText(review.title);
        int stars = Math.min(5, Math.max(0, (int) (review.rating + 0.5)));
        ArrayList<android.widget.ImageView> starViews = holder.getStarViews();
        for (int i = 0; i < starViews.size(); i++) {
            starViews.get(i).setImageResource(i < stars ? R.drawable.ic_star_16 : R.drawable.ic_star_outline_16);
        }
        holder.getDateView().setText(review.date == null ? ""
                : new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(review.date));
        holder.getTravelDateView().setVisibility(View.GONE);
        holder.getReviewerView().setText(review.user);
        holder.getBodyView().setText(review.text);
        holder.getReadMoreView().setVisibility(View.GONE);
        holder.getClickableView().setVisibility(View.GONE);
        holder.getAvatarView().setImageResource(R.drawable.ic_logo_25);
        UIManager.applyTypefaceByTag((ViewGroup) holder.itemView);
    }
}
