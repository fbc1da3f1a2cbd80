/*
 * Caches the subviews of one review row, looking each one up by id once, when the holder is
 * created. This spares the adapter repeated lookups on every bind.
 */
package tours.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.zalrorio.app.R

class ReviewViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    val titleView: TextView = itemView.findViewById(R.id.review_title_text_view)
    /**
     * Holds the five rating stars in order: star1 at index 0 through star5 at index 4.
     * ReviewsAdapter reaches them as starViews[i - 1] for i from 1 to 5, so the list must keep
     * exactly five entries in this order.
     */
    val starViews = ArrayList<ImageView>()
    val dateView: TextView = itemView.findViewById(R.id.date_text_view)
    val travelDateView: TextView = itemView.findViewById(R.id.travel_date_text_view)
    val reviewerView: TextView = itemView.findViewById(R.id.reviewer_text_view)
    val bodyView: TextView = itemView.findViewById(R.id.body_text_view)
    val clickableView: View = itemView.findViewById(R.id.clickable_view)
    val readMoreView: TextView = itemView.findViewById(R.id.read_more_text_view)
    val avatarView: ImageView = itemView.findViewById(R.id.avatar_image_view)

    init {
        starViews.clear()
        starViews.add(itemView.findViewById(R.id.star1))
        starViews.add(itemView.findViewById(R.id.star2))
        starViews.add(itemView.findViewById(R.id.star3))
        starViews.add(itemView.findViewById(R.id.star4))
        starViews.add(itemView.findViewById(R.id.star5))
    }
}
