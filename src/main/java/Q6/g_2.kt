package Q6

import android.content.Context
import app.analytics2.TravelNavigator
import app.model.ext.ScreenType

/**
 * A one-argument callback selected by kind. 16: the bottom navigation's tab choice, which opens
 * the chosen tab through the app's navigator (first); context is the screen's.
 */
class g_2(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            16 -> {
                @Suppress("UNUSED_VARIABLE") val context = second as Context?
                (first as TravelNavigator).openTab(value as ScreenType)
            }
            else -> error("Q6.g_2: no callback of kind $kind")
        }
    }
}
