/*
 * Keeps the modifier, confirm callback and flags of one confirmDialog call; when Compose restarts
 * that scope, invoke composes the dialog again.
 */
package Zh

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.helpers.AndroidUtils

/** The restart of app.helpers.AndroidUtils.confirmDialog. */
class e_2(
    private val modifier: Modifier?,
    private val onConfirm: Function0<*>,
    private val changed: Int,
    private val kind: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) {
        // The lowest bit set in changed forces this call to recompose.
        AndroidUtils.confirmDialog(modifier, onConfirm, composer, updateChangedFlags(changed or 1))
    }
}
