/*
 * Callback adapter for the card checkout view model: kind 0 forwards a view event, any other kind
 * treats the argument as milliseconds and stores them as timer seconds in a copied state.
 */
package app.ui.challenge

import app.payment2.BaseState
import app.payment2.CardPaymentState
import app.payment2.OnlineCardCheckoutViewModel

class StateUpdater(
    private val owner: OnlineCardCheckoutViewModel,
    private val kind: Int,
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                owner.onViewEvent(p1 as BaseState)
            }
            else -> {
                // Integer division truncates, e.g. 59999 ms gives 59 seconds.
                val timerShowing = p1 as Long
                // Only the remaining seconds change; milliseconds are converted to seconds.
                val copy =
                    (owner.mutableState.value as CardPaymentState).copy(
                        timerSeconds = (timerShowing / 1000L).toInt(),
                    )
                owner.setState(copy)
            }
        }
    }
}
