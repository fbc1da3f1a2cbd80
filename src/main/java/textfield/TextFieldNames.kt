/*
 * Lets a caller that holds a Composer and passes every argument by position show Compose's
 * BasicTextField. basicTextField runs it through ComposerUtils.call with that composer. It maps
 * null keyboard options, keyboard actions and visual transformation to Compose's defaults, and
 * adapts a decoration lambda that takes its composer explicitly. The typealiases name the same
 * Compose types, so values pass across without conversion.
 */
package textfield

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import app.tasks2.ComposerUtils

/* Compose's text field types under the shrunk names app.util2.AppUtils uses. */

typealias KeyboardActions = androidx.compose.foundation.text.KeyboardActions
typealias KeyboardOptions = androidx.compose.foundation.text.KeyboardOptions

/** Compose's basic text field, called with the caller's composer. */
object TextFields {
    /**
     * textStyle and cursorBrush get no fallback here, so the caller supplies real values;
     * interactionSource may be null and is passed on as it is.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun basicTextField(
        value: String, onValueChange: (String) -> Unit, modifier: Modifier, enabled: Boolean, readOnly: Boolean,
        textStyle: TextStyle, keyboardOptions: KeyboardOptions?, keyboardActions: KeyboardActions?, singleLine: Boolean,
        maxLines: Int, minLines: Int, visualTransformation: VisualTransformation?, onTextLayout: Any?,
        interactionSource: MutableInteractionSource?, cursorBrush: Brush, decorationBox: ComposableLambda,
        composer: Composer, changed: Int, changed1: Int, defaults: Int
    ) {
        ComposerUtils.call(composer) {
            // Line counts are clamped: singleLine forces maxLines to 1, otherwise a zero or
            // negative count becomes 1, so maxLines 0 with singleLine false gives 1. The
            // decoration box invokes the ComposableLambda with the composer current inside
            // BasicTextField and a changed mask of 0, passing the inner field through.
            BasicTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = modifier,
                enabled = enabled,
                readOnly = readOnly,
                textStyle = textStyle,
                keyboardOptions = keyboardOptions ?: KeyboardOptions.Default,
                keyboardActions = keyboardActions ?: KeyboardActions.Default,
                singleLine = singleLine,
                maxLines = if (singleLine) 1 else maxLines.coerceAtLeast(1),
                minLines = minLines.coerceAtLeast(1),
                visualTransformation = visualTransformation ?: VisualTransformation.None,
                interactionSource = interactionSource,
                cursorBrush = cursorBrush,
                decorationBox = { inner -> decorationBox.invoke(inner, currentComposer, 0) }
            )
        }
    }
}
