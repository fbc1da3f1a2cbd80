package Yi

import androidx.compose.runtime.Composer
import app.model.ext.CheckoutNavigator

/** A scaffold's bottom bar: the main bottom navigation of [navigatorBridge] (kind 4). */
class NavigatorBarContent(@JvmField val navigatorBridge: CheckoutNavigator, @JvmField val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        ei.NavigatorBar(navigatorBridge, p1 as Composer, p2 as Int)
        return Unit
    }
}
