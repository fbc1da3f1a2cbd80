/*
 * Acts as a one-argument callback that pairs an outside callback with a MutableState, with the
 * behaviour chosen by kind. Most kinds cast the incoming value, then update the state, call the
 * callback, or both, often combining the value with what the state currently holds. Kinds 3 and 4
 * pass the value to DatePickerQuestionKt and return its result. Kind 5 fills a lazy list scope
 * with fixed sections and one entry per item. The second constructor always sets kind 5.
 */
package app.survey.ui

import C0.x_2
import C0.z_2

import app.ui.ToastNotificationLambda

import L.j_2
import L.u

import app.ui.compose5.IndexedGetter
import app.ui.compose5.ItemComposable

import app.destinations2.MappingFunction

import io.intercom.android.sdk.survey.ui.models.Answer
import io.intercom.android.sdk.survey.ui.questiontype.DatePickerQuestionKt

import androidx.compose.runtime.MutableState

import app.payment2.CardHolderInput
import app.payment2.SbpPaymentState

import app.contacts.EmailChanged

import app.ui5.SbpListItems

import app.compose.content.SheetContent

import app.compose.ui.DispatchingFunction2

import ui.masking.PrefixedDigitMask

class ValueForwarder : (Any?) -> Any {
    val kind: Int
    val callback: (Any?) -> Any?
    val state: MutableState

    constructor(kind: Int, callback: (Any?) -> Any?, state: MutableState) {
        this.kind = kind
        this.callback = callback
        this.state = state
    }

    constructor(state: MutableState, callback: (Any?) -> Any?) {
        this.kind = 5
        this.state = state
        this.callback = callback
    }

    /**
     * If the value does not match what the kind expects, the cast throws ClassCastException. Every
     * branch except 3 and 4 returns Unit.
     */
    override fun invoke(value: Any?): Any {
        when (kind) {
            // Kinds 0 and 1 call the callback before writing the state, while the default branch
            // writes first. Here, a callback that reads this state still sees the old value.
            0 -> {
                val boolValue = value as Boolean
                callback.invoke(boolValue)          // report change
                state.value = boolValue             // update UI state
            }

            1 -> {
                val boolValue = value as Boolean
                callback.invoke(boolValue)          // report change
                state.value = boolValue             // update UI state
            }

            // CardHolderInput pairs the text with the state's current Boolean, which may be null.
            2 -> {
                val raw = value as String
                val payload =
                    CardHolderInput(raw, state.value as Boolean?)
                callback.invoke(payload)
            }

            3 -> {
                val answer = value as Answer
                return DatePickerQuestionKt.l(callback, state, answer)
            }

            4 -> {
                val answer = value as Answer
                return DatePickerQuestionKt.f(callback, state, answer)
            }

            5 -> {
                // Builds the LazyColumn content: fixed sections followed by one item per entry.
                val scope = value as u
                // The header, first spacer, options sheet and second spacer are always added in
                // this order. The empty-state item appears only when items is empty, and the title
                // section only when the title has length 0.
                val header = ToastNotificationLambda(state, 3)
                H1.c_2.b(scope, null, androidx.compose.runtime.internal.composableLambdaInstance(-871451216, true, header), 3)
                H1.c_2.b(scope, null, SbpListItems.firstSpacer, 3)
                val options = SheetContent(8, callback, state)
                H1.c_2.b(scope, null, androidx.compose.runtime.internal.composableLambdaInstance(-333767960, true, options), 3)
                H1.c_2.b(scope, null, SbpListItems.secondSpacer, 3)
                if ((state.value as SbpPaymentState).items.isEmpty()) {
                    H1.c_2.b(scope, null, SbpListItems.emptyState, 3)
                }
                if ((state.value as SbpPaymentState).title.length == 0) {
                    val titleContent = SheetContent(6, callback, state)
                    H1.c_2.b(scope, null, androidx.compose.runtime.internal.composableLambdaInstance(509096194, true, titleContent), 3)
                }
                // Builds one lazy entry per item. The count is items.size, keys come from
                // DispatchingFunction2 over a MappingFunction, content types come from
                // IndexedGetter, and each entry's body is an ItemComposable sharing this state and
                // callback.
                val items = (state.value as SbpPaymentState).items
                val keyMapper = MappingFunction(27)
                val size = items.size
                val key = DispatchingFunction2(17, keyMapper, items)
                val contentType = IndexedGetter(3, items)
                val itemContent = ItemComposable(items, state, callback)
                val content = androidx.compose.runtime.internal.composableLambdaInstance(802480018, true, itemContent)
                (scope as j_2).g(size, key, contentType, content)
            }

            6 -> {
                val text = value as String
                val enriched = EmailChanged(text, state.value as Boolean?)
                callback.invoke(enriched)
            }

            7 -> {
                val text = value as String
                // The state holds a PrefixedDigitMask, so the callback receives the normalized
                // text rather than the raw input.
                val normalized = (state.value as PrefixedDigitMask).normalize(text)
                callback.invoke(normalized)
            }

            8 -> {
                // The focus flag is stored first and then read back from state, so the callback
                // gets exactly the stored value.
                val hasFocus: Boolean = ((value as x_2) as z_2).b()
                state.value = hasFocus
                callback.invoke(state.value as Boolean)
            }

            else -> {
                // Only kind values outside 0-8 reach this branch. It writes the Boolean to state
                // before calling the callback.
                val boolValue = value as Boolean
                state.value = boolValue             // update UI state
                callback.invoke(boolValue)
            }
        }

        return Unit
    }
}
