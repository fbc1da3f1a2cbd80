/*
 * Asks the sheet view model to reach Hidden, but only for the sheet at the top of the list and
 * only while it is visible.
 */
package bottomsheet

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import app.compose.ui.SheetStateHolder
import app.compose.ui.SheetViewModel

class ShowSheetWhenReadyCoroutine(
    private val expectedIndex: Int,
    private val sheetState: SheetViewModel,
    private val itemsState: State<List<*>>,
    private val visibleState: State<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // With 3 items, lastIndex is 2, so only the instance with expectedIndex 2 proceeds. An
        // empty list gives -1, so no non-negative index matches.
        val lastIndex = itemsState.value.lastIndex
        // only the topmost sheet hides itself
        if (expectedIndex == lastIndex && visibleState.value) {
            val target = SheetStateHolder.Hidden
            sheetState.awaitState(target)
        }
    }
}
