/*
 * One listener class serves several screens: the action code picks a branch, and each branch casts
 * the untyped source and data to the types it needs, so a mismatched pair throws
 * ClassCastException on click. The branches open a country note link, forward a single click,
 * dismiss an in-app dialog or screen message, toggle a review between collapsed and expanded, or
 * open a hotel web page.
 */
package app.tours

import android.content.Intent
import android.view.View
import app.hotel.HotelInfoFragment
import app.inapp.ClickCallback
import app.inapp.InAppDialogPresenter
import app.inapp.InAppMessage
import app.inapp.InAppScreenPresenter
import app.inapp.model.InAppTracker
import app.logging.logInfo
import kotlin.jvm.internal.Ref
import ru.zalrorio.app.R
import ru.zalrorio.app.activities.WebViewActivity
import ru.zalrorio.app.dataclasses.CountryNoteConfig
import ru.zalrorio.app.dataclasses.TripAdvisorReview
import ru.zalrorio.app.managers.UIManager
import tours.ui.ReviewViewHolder

class ActionClickListener(val action: Int, val source: Any, val data: Any) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> { // open the country note link
                val socialUrlEntity = data as CountryNoteConfig
                UIManager.openUrl((source as SerpFragment).activity, socialUrlEntity.link)

            }
            1 -> { // single click: detach the listener before forwarding the click
                val newSource = source as View
                val callback = data as ClickCallback
                // Clearing the source view's listener before forwarding means this listener passes
                // on at most one click.
                newSource.setOnClickListener(null)
                callback.onClick(view)

            }
            2 -> { // dismiss by close click
                val message = source as InAppMessage
                val presenter = data as InAppDialogPresenter

                message.logInfo("In-app dismissed by close click")
                // Only the dialog variant reports the dismissal to analytics, using its tracker's
                // message id, before dismissing.
                presenter.analytics.track((presenter.trackerHolder.tracker as InAppTracker).messageId)
                presenter.dismiss()
            }
            3 -> { // dismiss by close click
                val message = source as InAppMessage
                val presenter = data as InAppScreenPresenter

                message.logInfo("In-app dismissed by close click")
                presenter.dismiss()
            }
            4 -> { // toggle the full review text
                val vh = source as ReviewViewHolder
                // A limit of exactly six lines marks the collapsed state; any other value counts
                // as expanded and collapses back to six.
                if (vh.bodyView.maxLines == 6) {
                    val tripAdvisorReview = data as TripAdvisorReview
                    val avatar = vh.avatarView
                    val readMore = vh.readMoreView
                    val body = vh.bodyView

                    // Expanding raises the limit to 150 lines and switches the label and arrow
                    // icon to their collapse form.
                    body.maxLines = 150
                    body.text = tripAdvisorReview.author
                    readMore.text = "Свернуть"
                    avatar.setImageResource(R.drawable.ic_arrow_up_review)
                } else {
                    val tripAdvisorReview = data as TripAdvisorReview
                    val avatar = vh.avatarView
                    val readMore = vh.readMoreView
                    val body = vh.bodyView

                    body.maxLines = 6
                    body.text = tripAdvisorReview.author
                    readMore.text = "Читать далее"
                    avatar.setImageResource(R.drawable.ic_arrow_down_review)
                }

            }
            else -> {
                // This branch expects a hotel info fragment and a reference holding the URL
                // string; the web view is titled with the hotel's name, which may be null.
                val fragment = source as HotelInfoFragment
                val intent = Intent(fragment.requireActivity(), WebViewActivity::class.java)
                intent.putExtra("URL", (data as Ref.ObjectRef<String>).element)
                intent.putExtra("ACTIVITY_TITLE", fragment.hotel?.name)
                fragment.startActivity(intent)
                return
            }
        }
    }
}
