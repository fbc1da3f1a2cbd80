/*
 * Holds the arguments of one bottomSheetContainer call so that Compose can run that call again on
 * its own, with the same state, flag and content, when the scope is invalidated.
 */
package sheets

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import bottomsheet.SheetState

/** The restart of app.util2.AppUtils.bottomSheetContainer. */
class SheetRestartBlock(
    private val state: SheetState,
    private val enabled: Boolean,
    private val content: ComposableLambda,
    private val changed: Int,
    private val kind: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) {
        // The changed mask gets its lowest bit set before updateChangedFlags, as Compose restarts
        // do. The Int that Compose passes and kind play no part.
        app.util2.bottomSheetContainer(state, enabled, content, composer, updateChangedFlags(changed or 1))
    }
}
