package analytics

import android.content.Context
import io.appmetrica.analytics.AppMetrica

/** Customer choices the app reports to its analytics (AppMetrica). */
object AnalyticsHelper {
    /** Whether the customer who just signed up agreed to marketing letters. */
    @JvmStatic
    fun setMarketingAccepted(context: Context, accepted: Boolean) {
        AppMetrica.reportEvent("marketingLetters", mapOf("accepted" to accepted))
    }
}
