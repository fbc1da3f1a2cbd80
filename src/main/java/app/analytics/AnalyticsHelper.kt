package app.analytics

import android.content.Context
import app.tracking.AnalyticsTracker

/** What the analytics learn about the customer's account. */
object AnalyticsHelper {
    /** The customer signed in during the checkout: the marketing SDK reads its state again. */
    @JvmStatic
    fun onUserAuthorized(context: Context?) {
        if (context != null) {
            AnalyticsTracker.refreshState(context)
        }
    }
}
