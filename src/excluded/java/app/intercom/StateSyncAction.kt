/*
 * Serves as a one-argument callback in two modes, chosen by which constructor is called; the two
 * constructors take the same three values and differ only in their order. Kind 0 looks up a string
 * for the given key through the text held in state and the object held in lastValue, then passes
 * it to callback. Kind 1 stores the new A_2 in state, records its text in lastValue and passes
 * that text to callback when it differs from the text stored before.
 */
package app.intercom

import app.factories.L_2
import app.factories.g_2
import androidx.compose.runtime.MutableState
import app.mapping.A_2

class StateSyncAction private constructor(
    val kind: Int,
    val callback: (String) -> Unit,
    val state: MutableState,
    val lastValue: MutableState,
) : (Any) -> Any {
    constructor(
        state: MutableState,
        lastValue: MutableState,
        callback: (String) -> Unit,
    ) : this(0, callback, state, lastValue)

    constructor(
        callback: (String) -> Unit,
        state: MutableState,
        lastValue: MutableState,
    ) : this(1, callback, state, lastValue)

    override fun invoke(p1: Any): Any = when (kind) {
        0 -> {
            // Resolves the annotation under the tapped position and reports its value
            val key = p1 as D0.b_2
            val annotatedString = state.value as L_2?
            if (annotatedString != null) {
                // Only the first element of the lookup result is used. A null text in state, an
                // empty result or a null string ends the call without invoking callback.
                val text = annotatedString.b.g(key.a)
                val text2 = (lastValue.value as g_2).b(text, text)
                val optionalKey = text2.firstOrNull() as g1.e_2?
                if (optionalKey != null) {
                    val keyText = optionalKey.a as String?
                    if (keyText != null) {
                        callback.invoke(keyText)
                    }
                }
            }
            Unit
        }
        else -> {
            val optionalState = p1 as A_2
            state.value = optionalState
            val lastText = lastValue.value as String?
            val changed = lastText == optionalState.a.b
            val newText = optionalState.a.b
            // lastValue is overwritten before callback runs, so a callback reading lastValue
            // already sees the new text.
            lastValue.value = newText
            if (!changed) {
                callback.invoke(newText)
            }
            Unit
        }
    }
}
