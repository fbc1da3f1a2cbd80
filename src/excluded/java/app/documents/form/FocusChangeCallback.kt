/*
 * Callback that turns focus or text events of a form field into events sent to callback, with kind
 * choosing the event type. For every kind except 4, the input is a focus Boolean. Moving from
 * focused to unfocused sends a value event carrying the holder's current value and false, after
 * which the shared focused state takes the new focus value. Kinds 1 and 3 also send a focused
 * event when focus is gained. Kind 4 instead takes typed text and sends it together with the bonus
 * card code and the current focus.
 */
package app.documents.form

import app.solrezo.ValueCodeField
import app.solrezo.TextFieldWithFlag
import app.solrezo.TextFieldOptional
import app.solrezo.TextFieldRequired
import app.solrezo.TextFieldEditable
import app.solrezo.OptionalFieldFocused
import app.solrezo.EditableFieldFocused
import app.core2.ValidatableField
import androidx.compose.runtime.MutableState
import app.travel.model.BonusCard

class FocusChangeCallback(
    val callback: (Any) -> Unit,
    val key: Int,
    val holder: ValidatableField,
    val focused: MutableState,
    val kind: Int,
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (kind) {
            // An event fires only on the true-to-false transition. For example, focused true with
            // focusState false sends TextFieldWithFlag(key, value, false), while false to false
            // sends nothing.
            0 -> (p1 as Boolean).let { focusState ->
                when {
                    focused.value as Boolean && !focusState -> {
                        // For kinds 0 to 3, holder.value must be a String, or this cast throws.
                        val document = holder.value
                        callback.invoke(TextFieldWithFlag(key, document as String, false))
                    }

                    else -> null
                }.also {
                    focused.value = focusState
                }
            }

            1 -> (p1 as Boolean).let { focusState ->
                when {
                    focused.value as Boolean && !focusState -> {
                        val document = holder.value
                        callback.invoke(TextFieldOptional(key, document as String, false))
                    }

                    else -> null
                }.also {
                    // Gaining focus also emits OptionalFieldFocused(key), and focused is updated
                    // only after any callback has run.
                    if (focusState) callback.invoke(OptionalFieldFocused(key))
                    focused.value = focusState
                }
            }

            2 -> (p1 as Boolean).let { focusState ->
                when {
                    focused.value as Boolean && !focusState -> {
                        val document = holder.value
                        callback.invoke(TextFieldRequired(key, document as String, false))
                    }

                    else -> null
                }.also {
                    focused.value = focusState
                }
            }

            3 -> (p1 as Boolean).let { focusState ->
                when {
                    focused.value as Boolean && !focusState -> {
                        val document = holder.value
                        callback.invoke(TextFieldEditable(key, document as String, false))
                    }

                    else -> null
                }.also {
                    // Gaining focus also emits EditableFieldFocused(key) before focused is
                    // updated.
                    if (focusState) callback.invoke(EditableFieldFocused(key))
                    focused.value = focusState
                }
            }

            // This is the text-change path: the new text is paired with the bonus card's current
            // code, and focused is only read, never written.
            4 -> (p1 as String).let { s ->
                val s1 = (holder.value as BonusCard).code
                callback.invoke(ValueCodeField(s, s1, key, focused.value as Boolean))
            }

            else -> (p1 as Boolean).let { focusState ->
                when {
                    focused.value as Boolean && !focusState -> {
                        // The holder must contain a BonusCard. On losing focus, its stored number
                        // and code are sent with false.
                        val document = holder.value as BonusCard
                        callback.invoke(
                            ValueCodeField(document.number, document.code, key, false)
                        )
                    }

                    else -> null
                }.also {
                    focused.value = focusState
                }
            }
        }
    }
}
