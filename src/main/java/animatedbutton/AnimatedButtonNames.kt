/*
 * Two function objects behind the animated text button. One draws its content as a text button
 * with a label. The other calls app.util2.animatedTextButton again with the arguments it captured.
 */
package animatedbutton

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.tasks2.ComposerUtils

/** The animated button's body: a text button showing [text]. */
class ButtonContent(private val onClick: () -> Unit, private val enabled: Boolean, private val text: String) :
    Function3<Any?, Composer, Int, Unit> {
    /**
     * Scope and changed are unused. The label, click and enabled state come only from the
     * constructor, and they go in a lambda handed to ComposerUtils.call.
     */
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        ComposerUtils.call(composer) {
            TextButton(onClick = onClick, enabled = enabled) { Text(text) }
        }
    }
}

/** The restart of app.util2.AppUtils.animatedTextButton. */
class ButtonRestartBlock(
    private val modifier: Modifier?,
    private val textRes: Int,
    private val visible: Boolean,
    private val enabled: Boolean,
    private val onClick: () -> Unit,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) {
        // The Int passed in is dropped and the flags captured at construction are used instead.
        // Their lowest bit is set before updateChangedFlags adjusts them.
        app.util2.animatedTextButton(modifier, textRes, visible, enabled, onClick, composer, updateChangedFlags(changed or 1))
    }
}
