/*
 * Holds the arguments of one focusClearingBox call so that, when Compose restarts that scope,
 * invoke composes the box again with the same modifier and content.
 */
package Li

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import app.helpers.AndroidUtils

/** The restart of app.helpers.AndroidUtils.focusClearingBox: composes it again with the same arguments. */
class b_2(
    private val modifier: Modifier?,
    private val content: ComposableLambda,
    private val changed: Int,
    private val kind: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) {
        // Setting the lowest bit forces the call to recompose, and updateChangedFlags adjusts the
        // other bits for it.
        AndroidUtils.focusClearingBox(modifier, content, composer, updateChangedFlags(changed or 1))
    }
}
