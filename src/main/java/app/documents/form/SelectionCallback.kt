/*
 * Wraps a selected string into a text-field event for position and passes it to onSelected. Kind 0
 * produces TextFieldWithFlag, kind 1 produces TextFieldRequired, and any other kind produces
 * TextFieldOptional.
 */
package app.documents.form

import app.solrezo.TextFieldOptional
import app.solrezo.TextFieldRequired
import app.solrezo.TextFieldWithFlag
import androidx.compose.runtime.MutableState

class SelectionCallback(
    val position: Int,
    val kind: Int,
    val onSelected: (Any) -> Unit,
    val state: MutableState<*>,
) : (String) -> Unit {
    override fun invoke(p1: String) {
        // The state must hold a Boolean. It is read at call time and passed as the event's third
        // argument.
        val it = state.value as Boolean
        onSelected.invoke(
            when (kind) {
                0 -> TextFieldWithFlag(position, p1, it)
                1 -> TextFieldRequired(position, p1, it)
                else -> TextFieldOptional(position, p1, it)
            }
        )
    }
}
