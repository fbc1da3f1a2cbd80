/*
 * Wraps an inner text field by forwarding the stored text, icon, prefix and suffix slots, the
 * TextFieldStyle parts, the interaction source, the nested decorationBox and a value from dpState
 * to UiHelpers.decoratedTextField. It checks changed flags the same way as kind 0 of
 * SurveyComposable and skips its group when the inputs did not change.
 */
package app.survey.ui

import app.factories.P_2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl

import app.tour.search.UiHelpers

// Decoration box lambda that wraps the inner text field.
class TextFieldDecorator(
    val style: TextFieldStyle,
    val text: String,
    val leadingIcon: P_2,
    val trailingIcon: P_2,
    val hint: String,
    val prefix: P_2,
    val suffix: P_2,
    val interactionSource: S.a_2,
    val decorationBox: androidx.compose.runtime.internal.ComposableLambda,
    val dpState: MutableState
) : Function3<Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val innerTextField = p1 as (Any?, Any?) -> Any?
        val box = p2 as Composer
        var changed = p3 as Int

        // If the caller left innerTextField's changed bits unset, changedInstance compares it with
        // the last composition and sets them.
        if ((changed and 0b0110) == 0b0000) {
            changed = changed or if ((box as ComposerImpl).changedInstance(innerTextField))
                0b0100 else 0b0010
        }
        val shouldRender = (changed and 0x13) != 18
        val composer = box as ComposerImpl
        if (composer.shouldExecute(shouldRender, changed and 0b0001)) {
            // The first flag word passed is 0. The second moves bits 1-3 of changed to bits 22-24
            // (shl 21, mask 0x1c00000). For example, 0b0010 becomes 0x400000.
            UiHelpers.decoratedTextField(
                text,
                leadingIcon,
                trailingIcon,
                hint,
                prefix,
                suffix,
                style.textStyle,
                style.hintStyle,
                style.color,
                style.border,
                style.shape,
                interactionSource,
                (dpState.value as t1.f_2).a,
                innerTextField,
                decorationBox,
                composer,
                0,
                (changed shl 21) and 0x1c00000
            )
        } else {
            composer.skipToGroupEnd()
        }

        return Unit
    }
}
