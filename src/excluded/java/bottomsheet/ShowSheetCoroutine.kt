/*
 * Passes SheetStateHolder.Shown to the view model's awaitState and suspends for as long as that
 * call does. The scope is unused.
 */
package bottomsheet

import kotlinx.coroutines.CoroutineScope
import app.compose.ui.SheetStateHolder
import app.compose.ui.SheetViewModel

class ShowSheetCoroutine(
    private val state: SheetViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val target = SheetStateHolder.Shown
        state.awaitState(target)
    }
}
