/*
 * Holds every argument of one outlinedTextField call so that Compose can run the call again when
 * its scope needs recomposing. The constructor's values are its only state, and invoke repeats the
 * call with them and the Composer it receives.
 */
package fieldrestart

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation

/** The restart of app.util2.AppUtils.outlinedTextField. */
class TextFieldRestartBlock(
    private val modifier: Modifier?,
    private val value: String,
    private val onValueChanged: (String) -> Unit,
    private val visualTransformation: VisualTransformation?,
    private val singleLine: Boolean,
    private val maxLine: Int,
    private val isFocusedState: Boolean,
    private val isFocusedField: (Boolean) -> Unit,
    private val backgroundColor: Long,
    private val errorBackgroundColor: Long,
    private val textStyle: TextStyle?,
    private val keyboardActions: KeyboardActions?,
    private val keyboardOptions: KeyboardOptions?,
    private val decorationBox: ComposableLambda,
    private val changed: Int,
    private val changed1: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) {
        // Setting bit 0 of the first change mask forces the re-run to compose the field rather
        // than skip it. Compose's updateChangedFlags adapts both masks saved from the earlier pass
        // for this new call.
        app.util2.outlinedTextField(
            modifier, value, onValueChanged, visualTransformation, singleLine, maxLine, isFocusedState, isFocusedField,
            backgroundColor, errorBackgroundColor, textStyle, keyboardActions, keyboardOptions, decorationBox, composer,
            updateChangedFlags(changed or 1), updateChangedFlags(changed1)
        )
    }
}
