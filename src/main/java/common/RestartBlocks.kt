/*
 * Re-runs the acquiring type label when Compose restarts its group, using the modifier and type it
 * was first given.
 */
package common

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.travel.model.AcquiringType

/** The restart of app.util2.AppUtils.acquiringTypeLabel ([kind] 29). */
class RestartBlocks(private val changed: Int, private val kind: Int, private val modifier: Modifier?, private val type: AcquiringType) :
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) {
        // The low bit (or 1) makes the label run rather than skip, and the incoming Int is
        // ignored.
        app.util2.acquiringTypeLabel(modifier, type, composer, updateChangedFlags(changed or 1))
    }
}
