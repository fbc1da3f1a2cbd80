package app.survey.ui

import app.factories.P_2

import app.tasks2.b0_2
import app.tasks2.m_2
import app.tasks2.q_2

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
    val decorationBox: t0.c_2,
    val dpState: b0_2
) : zc.c_2 {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val innerTextField = p1 as (Any?, Any?) -> Any?
        val box = p2 as m_2
        var changed = p3 as Int

        // When neither bit 1 nor bit 2 is set, one is chosen: 0b0100 if box.i(innerTextField) is
        // true, else 0b0010.
        if ((changed and 0b0110) == 0b0000) {
            changed = changed or if ((box as q_2).i(innerTextField))
                0b0100 else 0b0010
        }
        // Only bits 0, 1 and 4 count. For example, changed = 18 (0b10010) gives false, and 19
        // (0b10011) gives true.
        val shouldRender = (changed and 0x13) != 18
        val composer = box as q_2
        if (composer.T(changed and 0b0001, shouldRender)) {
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
            composer.W()
        }

        return Unit
    }
}
