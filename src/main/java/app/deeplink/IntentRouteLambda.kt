/*
 * Turns the intent that started MainActivity into a destination object and delivers it through
 * activity.onDestination. resolve checks sources in a fixed order and the first match wins: a
 * stored deferred deeplink, an empty intent, explicit navigation extras, a plain data URI or URL
 * extra for non-push intents, and finally push intents. Push intents are reported to
 * AnalyticsTracker before routing by their payload or URL. The three helpers are read from
 * ValueSlots and cast to concrete types, so a slot holding another type throws ClassCastException
 * before any check runs.
 */
package app.deeplink

import android.content.Intent
import android.net.Uri

import app.analytics.AnalyticsTracker
import app.pipeline.ValueSlots
import androidx.lifecycle.lifecycleScope
import api.SharedSettings
import kotlinx.coroutines.launch
import push.DeeplinkHandler
import push.PushHandler
import app.travel.model.SearchType

import ru.zalrorio.app.modules.main.activities.MainActivity

/**
 * Lambda: Convert Intent to destination class
 */
class IntentRouteLambda(
    val deps: ValueSlots,
    val intent: Intent,
    val activity: MainActivity
) {
    /** Resolves the intent in the activity's scope and hands the destination to the activity. */
    fun route() {
        // The coroutine is tied to the activity's lifecycle scope, so it is cancelled if the
        // activity is destroyed before resolve finishes.
        activity.lifecycleScope.launch { activity.onDestination(resolve()) }
    }

    /**
     * Returns Any? because results mix destination classes, marker items and whatever the deeplink
     * and push handlers return.
     */
    suspend fun resolve(): Any? {
        return with(deps) {
            val tertiary = tertiary as SharedSettings
            val secondary = secondary as DeeplinkHandler
            val deepLink = payload as PushHandler
            run {
                val activityIntent = intent
                // обработка отложенного диплинка
                val url = tertiary.getString("DEFERRED_DEEPLINK", "")
                // A non-empty stored deferred deeplink wins over anything carried by the intent
                // itself.
                if (url.isNotEmpty()) return secondary.actionToDeeplink(Uri.parse(url))
                // обработка диплинка
                if (activityIntent.extras == null && activityIntent.data == null) return EmptyItem.INSTANCE
                if (activityIntent.hasExtra("FRAGMENT_TYPE")) return IntItem(
                    activityIntent.getIntExtra("FRAGMENT_TYPE", 0)
                )
                // Both extras must be present; a search opened this way never carries an extraId.
                if (activityIntent.hasExtra("TOUR_CRITERIA_ID_EXTRA") && activityIntent.hasExtra("SEARCH_TYPE_KEY_EXTRA")
                ) {
                    val id = activityIntent.getIntExtra("TOUR_CRITERIA_ID_EXTRA", 0)
                    val searchTypeKey = activityIntent.getIntExtra("SEARCH_TYPE_KEY_EXTRA", 0)
                    return SearchDestination(id, SearchType.fromKey(searchTypeKey), null)
                }

                // These flags must be present and true; a flag set to false falls through to the
                // later checks.
                if (activityIntent.hasExtra("IS_LK") && activityIntent.getBooleanExtra("IS_LK", false)) return UnitItem.INSTANCE
                if (activityIntent.hasExtra("OPEN_ORDERS_EXTRA") && activityIntent.getBooleanExtra(
                        "OPEN_ORDERS_EXTRA",
                        false
                    )
                ) return NullItem.INSTANCE
                // Throws if SOLMERIA_ID is present but holds no string.
                if (activityIntent.hasExtra("SOLMERIA_ID")) return StringItem(
                    activityIntent.getStringExtra(
                        "SOLMERIA_ID"
                    )!!
                )
                // Only TYPE values 999 and 11 are handled here; any other TYPE value continues to
                // the push-key check.
                if (activityIntent.hasExtra("TYPE") && activityIntent.getIntExtra("TYPE", 0) == 999) return NoneItem.INSTANCE
                if (activityIntent.hasExtra("TYPE") && activityIntent.getIntExtra("TYPE", 0) == 11) return deepLink.handleIntent(
                    activityIntent
                )
                // Without uniq_push_key the intent is treated as an ordinary link: the data URI is
                // preferred over the URL extra, and with neither the result is ErrorDestination
                // with its default unknown error.
                if (!activityIntent.hasExtra("uniq_push_key")) {
                    val deeplink: Uri? = when {
                        activityIntent.data != null -> activityIntent.data
                        activityIntent.hasExtra("URL") -> Uri.parse(activityIntent.extras?.getString("URL"))
                        else -> null
                    }
                    return if (deeplink != null) secondary.actionToDeeplink(deeplink) else ErrorDestination()
                }
                val uniqPushKey = activityIntent.getStringExtra("uniq_push_key") ?: ""
                // A button key equal to the push key is reported as empty, so a tap on the push
                // body is not logged as a button tap.
                val buttonUniqKey = activityIntent.getStringExtra("uniq_push_button_key").let { if (uniqPushKey == it) "" else it }
                AnalyticsTracker.onPushClicked(activity, uniqPushKey, buttonUniqKey)

                val pushData = AnalyticsTracker.extractPushData(activityIntent)
                val cPushUrl = AnalyticsTracker.getUrlFromPushIntent(activityIntent)
                // Push data takes priority over the URL; if both are empty the result is
                // EmptyItem.
                if (!pushData.isNullOrEmpty()) {
                    deepLink.handleIntent(activityIntent)
                } else if (cPushUrl.isNullOrEmpty()) {
                    EmptyItem.INSTANCE
                } else if (!cPushUrl.contains("tours.example/search")
                    && !cPushUrl.contains("tours.example/hotels/search")
                    && !cPushUrl.contains("tours.example/railways/search")
                    && !cPushUrl.contains("goto/hotel")
                    && !cPushUrl.contains("tours.example/tury")
                    && (!cPushUrl.contains("hotels") || !cPushUrl.contains("tours.example"))
                ) {
                    // ссылка не ведёт на поиск или отель, открывается как URL
                    UrlDestination(cPushUrl)
                } else {
                    secondary.actionToDeeplink(Uri.parse(cPushUrl))
                }
            }
        }
    }
}
