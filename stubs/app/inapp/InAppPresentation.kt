// Stand-in for the in-app message presentation of the customer-engagement SDK (Mindbox), which can't be had
// here: the message, the dialog and screen presenters and the click callback that the app's click listener
// (app.tours.ActionClickListener) hands its close clicks to.
package app.inapp

import android.view.View
import app.inapp.model.InAppTracker

/** A click on an in-app view, forwarded once. */
fun interface ClickCallback {
    fun onClick(view: View?)
}

/** An in-app message on screen. */
open class InAppMessage(val id: String)

/** Records what the user did with a message: track gets the message id of a close, and logs it. */
open class InAppAnalytics {
    fun track(messageId: String) {
        android.util.Log.i("InApp", "closed $messageId")
    }
}

/** Holds the tracker of the message on screen. */
class InAppTrackerHolder(val tracker: Any)

/** Shows a message as a dialog; dismiss runs the close action it was given. */
open class InAppDialogPresenter(
    val analytics: InAppAnalytics,
    val trackerHolder: InAppTrackerHolder,
    private val onDismiss: () -> Unit,
) {
    constructor(message: InAppMessage, onDismiss: () -> Unit) :
        this(InAppAnalytics(), InAppTrackerHolder(InAppTracker(message.id)), onDismiss)

    fun dismiss() {
        onDismiss()
    }
}

/** Shows a message as a full screen; dismiss runs the close action it was given. */
open class InAppScreenPresenter(private val onDismiss: () -> Unit) {
    fun dismiss() {
        onDismiss()
    }
}
