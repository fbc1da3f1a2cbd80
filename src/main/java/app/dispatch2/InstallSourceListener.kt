package app.dispatch2

import app.prefs.Preferences
import com.appsflyer.AppsFlyerConversionListener
import ru.zalrorio.app.app.ZalrorioApplication

/**
 * The install's conversion data (AppsFlyer) for the application (target): when the SDK finds none, the install
 * is stored as organic (MEDIA_SOURCE). Kind 0 of the merged app.dispatch2.ActionHandler, moved here unchanged.
 */
class InstallSourceListener(@JvmField var target: Any?) : AppsFlyerConversionListener {

    override fun onAppOpenAttribution(data: MutableMap<String, String>?) {
    }

    override fun onAttributionFailure(error: String?) {
    }

    override fun onConversionDataFail(error: String?) {
        val app = target as ZalrorioApplication
        // "organic" is stored only when no media source is saved yet, so an existing value is
        // never overwritten.
        if (Preferences.getString(app, "MEDIA_SOURCE").isEmpty()) {
            Preferences.putString(app, "MEDIA_SOURCE", "organic")
        }
    }

    override fun onConversionDataSuccess(data: MutableMap<String, Any>?) {
    }
}
