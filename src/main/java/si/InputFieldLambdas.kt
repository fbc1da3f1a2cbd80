/*
 * Supplies the function objects that the design system's text input composes with: a focus
 * callback that does nothing, the input's body and a restart block. c_2 lays out the title, the
 * leading content, a BasicTextField, the hint, the trailing and supporting content and the error
 * in one Column. It writes focus into a shared MutableState and cuts typed text to maxLength
 * before the caller's onValueChanged sees it. d_2 keeps every argument of AndroidUtils.inputField,
 * including the three changed masks and the defaults mask, and hands them back when Compose reruns
 * that scope.
 */
package si

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import app.helpers.AndroidUtils
import app.tasks2.ComposerUtils
import kotlinx.coroutines.CoroutineScope

/*
 * The lambdas of the design system's text input (app.helpers.AndroidUtils.inputField) under the shrunk names it
 * uses.
 */

/** The input's default focus callback ([kind] 0): does nothing with the focus state. */
class a_2(private val kind: Int) : (Any?) -> Unit {
    /**
     * Both the focus state and kind are ignored, so an input given this callback follows focus
     * only through c_2's own write to focused.
     */
    override fun invoke(state: Any?) {}
}

/**
 * The input's body: the title, the text field (its focus kept in [focused], its text cut to [maxLength]), the
 * hint while it is empty, the leading, trailing and supporting content, and the error.
 */
@Suppress("UNCHECKED_CAST")
class c_2(
    val modifier: Modifier?,
    val interaction: MutableInteractionSource?,
    val enabled: Boolean,
    val readOnly: Boolean,
    val onFocus: Function1<*, *>?,
    val scope: CoroutineScope,
    val colors: qi.FieldColors,
    val value: String,
    val maxLength: Int?,
    val onValueChanged: (String) -> Unit,
    val keyboardOptions: KeyboardOptions?,
    val keyboardActions: KeyboardActions?,
    val maxLines: Int,
    val minLines: Int,
    val visual: VisualTransformation?,
    val focused: MutableState<Any?>,
    val textStyle: MutableState<Any?>,
    val leading: ComposableLambda?,
    val trailing: Function3<Any?, Any?, Any?, Any?>?,
    val supporting: ComposableLambda?,
    val style: qi.p_2?,
    val config: N2.d_2?,
    val title: String?,
    val error: String?,
    val hint: String?,
    val singleLine: Boolean,
    val autoFocus: Boolean,
    val inputState: MutableState<Any?>,
    val noTransformation: MutableState<Any?>,
    val appearance: qi.q_2
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // The low two bits equal 2 when the caller reports nothing changed. Then, if the composer
        // is skipping, the group is left as last composed and Body does not run. For example,
        // changed 6 gives 6 and 3 = 2, which may skip, while changed 3 gives 3, which never skips
        // here.
        if (changed and 3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        ComposerUtils.call(composer) { Body() }
    }

    @Composable
    private fun Body() {
        // A null modifier falls back to the empty Modifier. The parts below stack top to bottom in
        // exactly this order.
        Column(modifier ?: Modifier) {
            // With no typography in appearance the title still shows, in TextStyle.Default.
            title?.let { BasicText(it, style = appearance.typography?.b ?: TextStyle.Default) }
            // Leading and supporting are called with a changed of 0, so they get no stability
            // hints from this caller.
            leading?.invoke(currentComposer, 0)
            // Typed text is cut with take before it goes to onValueChanged. For example, maxLength
            // 4 and input "12345" hand on "1234", and a null maxLength passes the text whole. The
            // field shows value, not the cut text, so the cut appears only once the caller stores
            // it. singleLine forces maxLines to 1 whatever maxLines says. Each focus change first
            // writes isFocused into focused, then passes the FocusState to onFocus, cast to a
            // one-argument function, when onFocus is not null. textStyle.value is cast to
            // TextStyle, so that state must hold one.
            BasicTextField(
                value = value,
                onValueChange = { text -> onValueChanged(if (maxLength != null) text.take(maxLength) else text) },
                modifier = Modifier.fillMaxWidth().onFocusChanged { state ->
                    focused.value = state.isFocused
                    (onFocus as ((Any?) -> Any?)?)?.invoke(state)
                },
                enabled = enabled,
                readOnly = readOnly,
                textStyle = textStyle.value as TextStyle,
                keyboardOptions = keyboardOptions ?: KeyboardOptions.Default,
                keyboardActions = keyboardActions ?: KeyboardActions.Default,
                singleLine = singleLine,
                maxLines = if (singleLine) 1 else maxLines,
                minLines = minLines,
                visualTransformation = visual ?: VisualTransformation.None,
                interactionSource = interaction
            )
            // The hint is a separate text placed under the field, not inside it. It shows only
            // while value is empty, so the first stored character hides it.
            if (value.isEmpty() && hint != null) BasicText(hint)
            // trailing is called with a null first argument, then the composer and a changed of 0.
            trailing?.invoke(null, currentComposer, 0)
            supporting?.invoke(currentComposer, 0)
            // colors.a is read as a packed colour and its alpha is forced to 1, so the error text
            // is opaque whatever alpha that colour carries.
            error?.let { BasicText(it, style = TextStyle(color = Color(colors.a.toULong()).copy(alpha = 1f))) }
        }
    }
}

/** The restart of app.helpers.AndroidUtils.inputField: composes it again with the same arguments. */
class d_2(
    private val modifier: Modifier?,
    private val value: String,
    private val onValueChanged: (String) -> Unit,
    private val style: qi.p_2?,
    private val config: N2.d_2?,
    private val title: String?,
    private val error: String?,
    private val isError: Boolean,
    private val hint: String?,
    private val readOnly: Boolean,
    private val enabled: Boolean,
    private val singleLine: Boolean,
    private val maxLines: Int,
    private val minLines: Int,
    private val colors: qi.b_2?,
    private val typography: qi.r_2?,
    private val visual: VisualTransformation?,
    private val keyboardOptions: KeyboardOptions?,
    private val keyboardActions: KeyboardActions?,
    private val interaction: MutableInteractionSource?,
    private val onFocus: Function1<*, *>?,
    private val leading: ComposableLambda?,
    private val autoFocus: Boolean,
    private val trailing: Function3<Any?, Any?, Any?, Any?>?,
    private val supporting: ComposableLambda?,
    private val maxLength: Int?,
    private val changed: Int,
    private val changed1: Int,
    private val changed2: Int,
    private val defaults: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) {
        // The first mask gets bit 0 set, and the other two masks pass through updateChangedFlags
        // unchanged. defaults goes on as it is, so arguments that took their default value before
        // still take it on the rerun.
        AndroidUtils.inputField(
            modifier, value, onValueChanged, style, config, title, error, isError, hint, readOnly, enabled,
            singleLine, maxLines, minLines, colors, typography, visual, keyboardOptions, keyboardActions,
            interaction, onFocus, leading, autoFocus, trailing, supporting, maxLength, composer,
            updateChangedFlags(changed or 1), updateChangedFlags(changed1), updateChangedFlags(changed2), defaults
        )
    }
}
