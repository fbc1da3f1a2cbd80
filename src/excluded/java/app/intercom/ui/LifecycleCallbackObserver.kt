package app.intercom.ui

import android.window.OnBackInvokedDispatcher
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.activity.OnBackInvokedHelper
import app.registry.ItemRegistry
import app.registry.RegistryItem
import androidx.compose.runtime.MutableState

/**
 * Lifecycle observer whose reaction is picked by [kind]:
 *
 * - 0: invokes the callback held by the state [second] when the event equals [first].
 * - 1: removes the item [second] from the registry [first] on [Lifecycle.Event.ON_DESTROY].
 * - otherwise: on [Lifecycle.Event.ON_CREATE], hands the back-invoked dispatcher of the activity
 *   [second] to the back dispatcher [first] and refreshes its callback state.
 */
class LifecycleCallbackObserver(
    val kind: Int,
    val first: Any,
    val second: Any,
) : LifecycleEventObserver {
    /**
     * The casts of first and second are checked only when an event arrives, so a mismatch with
     * kind throws ClassCastException then, not at construction.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 ->
                if (event == first as Lifecycle.Event) {
                    ((second as MutableState<*>).value as Function0<*>).invoke()
                }
            1 -> {
                // The cast comes before the event check, so a wrong registry type fails on every
                // event, not only ON_DESTROY.
                val registry = first as ItemRegistry
                if (event == Lifecycle.Event.ON_DESTROY) {
                    registry.remove(second as RegistryItem)
                }
            }
            else ->
                if (event == Lifecycle.Event.ON_CREATE) {
                    val dispatcher: OnBackInvokedDispatcher =
                        OnBackInvokedHelper.getOnBackInvokedDispatcher(second as ComponentActivity)
                    val backDispatcher = first as OnBackPressedDispatcher
                    backDispatcher.setOnBackInvokedDispatcher(dispatcher)
                }
        }
    }
}
