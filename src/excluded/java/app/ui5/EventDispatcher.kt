/*
 * Forwards a value to the view model: kind 0 passes it on as a view event, and any other kind
 * treats it as milliseconds and stores whole seconds as the timer, so 90500 becomes 90.
 */
package app.ui5

import app.payment2.SbpPaymentViewModel
import app.payment2.SbpViewEvent

class EventDispatcher(
    private val target: SbpPaymentViewModel,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> target.onViewEvent(value as SbpViewEvent)
            else -> {
                val totalSeconds = ((value as Long) / 1000).toInt()
                val current = target.mutableState.value
                target.setState(current.copy(timerSeconds = totalSeconds))
            }
        }
    }
}
