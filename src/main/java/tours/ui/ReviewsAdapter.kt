/*
 * Shows a list of reviews in a RecyclerView, with an optional header view before it and an
 * optional footer view after it. Item count, view type and list index are all worked out from
 * whether headerView and footerView are null. Header and footer positions get EmptyViewHolder
 * wrappers around those views. Review positions get ReviewViewHolder, and binding fills that
 * holder's title, stars, dates, text, avatar and click handler.
 */
package tours.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.emoji2.text.o_2
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.tours.ActionClickListener
import java.text.SimpleDateFormat
import ru.zalrorio.app.R
import ru.zalrorio.app.dataclasses.TripAdvisorReview
import ru.zalrorio.app.managers.UIManager

class ReviewsAdapter(
    private val context: FragmentActivity,
    private val reviews: ArrayList<TripAdvisorReview>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set these before the list is laid out; they change the count and shift every position, and
     * the adapter makes no notify calls when they are set.
     */
    var headerView: View? = null
    var footerView: View? = null

    private val REVIEW_VIEW_TYPE = 1
    private val FOOTER_VIEW_TYPE = 2

    override fun getItemCount(): Int {
        var count = reviews.size
        if (headerView != null) count++
        if (footerView != null) count++
        return count
    }

    override fun getItemId(position: Int): Long {
        return 0L
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // View type 0 marks the header. For example, with both extras and 3 reviews, itemCount
            // is 5: position 0 is the header, 4 is the footer, and 1 to 3 are reviews.
            headerView != null && position == 0 -> 0
            footerView != null && position == itemCount - 1 -> FOOTER_VIEW_TYPE
            else -> REVIEW_VIEW_TYPE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ReviewViewHolder) {
            // The header, when present, takes the first position
            val index = position - if (headerView != null) 1 else 0
            val review = reviews[index]
            holder.titleView.text = review.title
            // Rounds half up for non-negative ratings: 3.5 gives 4, 3.4 gives 3. The rating must
            // round into 0..5 for the star indices below to stay in range.
            val rating = (review.rating + 0.5).toInt()
            val starViews = holder.starViews
            // A rating of 0 makes this range empty, leaving every star outlined. A rating of 4
            // fills stars 1 to 4, and the second loop then outlines only star 5.
            for (i in 1..rating) {
                starViews[i - 1].setImageResource(R.drawable.ic_star_16)
            }
            for (i in rating + 1 until 6) {
                starViews[i - 1].setImageResource(R.drawable.ic_star_outline_16)
            }

            val dateFormat = SimpleDateFormat("dd.MM.yyyy")
            val travelDateFormat = SimpleDateFormat("LLLL yyyy")
            val reviewDateFormat = SimpleDateFormat("yyyy-MM-dd")
            val travelDateInputFormat = SimpleDateFormat("yyyy-MM")
            val travelDate = review.language
            val travelDateView = holder.travelDateView
            // Needs at least a "yyyy-MM" prefix. The dateView text is written only in this branch.
            if (travelDate.length >= 7) {
                travelDateView.visibility = View.VISIBLE
                val dateStr = travelDate.substring(0, 7)
                // Throws ParseException if review.date does not begin in yyyy-MM-dd form.
                val reviewDate = reviewDateFormat.parse(review.date)
                holder.dateView.text = dateFormat.format(reviewDate!!)
                // "LLLL" gives the standalone month name in the default locale.
                travelDateView.text = "Дата пребывания: ${travelDateFormat.format(travelDateInputFormat.parse(dateStr)!!)}"
            } else {
                travelDateView.visibility = View.GONE
            }
            holder.reviewerView.text = review.text
            val bodyView = holder.bodyView
            bodyView.setMaxLines(6)
            bodyView.text = review.author
            holder.readMoreView.text = "Читать далее"
            holder.avatarView.setImageResource(R.drawable.ic_logo_25)
            holder.clickableView.setOnClickListener(
                ActionClickListener(4, holder, review)
            )
            holder.clickableView.visibility = View.GONE
            // Posting queues the runnable on bodyView, so it runs after the current bind, when the
            // text set above has been laid out.
            bodyView.post(o_2(20, holder))
            UIManager.styleViewGroup(holder.itemView as ViewGroup)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // These non-null assertions hold because getItemViewType returns these types only
            // while the matching view is set. Each view is wrapped as is, so it can be attached to
            // only one holder at a time.
            0 -> EmptyViewHolder(headerView!!)
            FOOTER_VIEW_TYPE -> EmptyViewHolder(footerView!!)
            else -> {
                val inflater = LayoutInflater.from(parent.context)
                val view = inflater.inflate(R.layout.view_item_review, parent, false)
                ReviewViewHolder(view)
            }
        }
    }
}
