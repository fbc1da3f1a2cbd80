/*
 * Runs AndroidUtils.confirmInfoDialog again with its stored callback when its scope recomposes.
 * The stored flags get the low bit set, so the call is forced rather than skipped.
 */
package eh

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.helpers.AndroidUtils

/** The restart of app.helpers.AndroidUtils.confirmInfoDialog. */
class m_2(
    private val onConfirm: Function0<*>,
    private val changed: Int,
    private val kind: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) {
        AndroidUtils.confirmInfoDialog(onConfirm, composer, updateChangedFlags(changed or 1))
    }
}
