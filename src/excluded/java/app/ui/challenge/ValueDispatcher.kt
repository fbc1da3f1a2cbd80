/*
 * Turns a raw text entry into a card input event: the mask formats the string, the state supplies
 * the isLast flag, and kind selects the event type before it goes to the callback.
 */
package app.ui.challenge

import app.payment2.CardMonthInput
import app.payment2.CardNumberInput
import app.payment2.YearSelected
import androidx.compose.runtime.MutableState
import ui.masking.PrefixedDigitMask

/**
 * state must hold a Boolean; any other value makes invoke fail on the cast.
 */
class ValueDispatcher(
    private val callback: (Any?) -> Unit,
    private val mapper: PrefixedDigitMask,
    private val state: MutableState<*>,
    private val kind: Int,
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        when (kind) {
            0 -> {
                callback(
                    CardMonthInput(
                        month = mapper.format(value),
                        isLast = state.value as Boolean,
                    ),
                )
            }

            1 -> {
                callback(
                    YearSelected(
                        year = mapper.format(value),
                        isLast = state.value as Boolean,
                    ),
                )
            }

            else -> {
                // Every kind other than 0 and 1 produces a card number event.
                callback(
                    CardNumberInput(
                        cardNumber = mapper.format(value),
                        isLast = state.value as Boolean,
                    ),
                )
            }
        }
    }
}
