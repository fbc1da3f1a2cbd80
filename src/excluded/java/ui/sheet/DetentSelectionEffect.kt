/*
 * Reacts to the current detent value: a non-null one sets the loading flag and passes Q6.b0_2.c to
 * sheetState.a, while null sends Q6.b0_2.d down one of three paths chosen by animatedState and the
 * sheet state, and only this null path clears the loading flag.
 */
package ui.sheet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.MutableState

object DetentSelectionEffect {
    suspend fun DetentSelectionEffect(detent: Any?, sheetState: Q6.C_2, isLoadingState: MutableState<Boolean>, animatedState: MutableState<Boolean>) {
        if (detent != null) {
            isLoadingState.value = true
            sheetState.a(Q6.b0_2.c)
        } else {
            if (!animatedState.value) {
                val target = Q6.b0_2.d
                val state = sheetState.a
                // When both checks already equal the target, it goes to sheetState.c directly and
                // no coroutine is launched.
                if (state.a() == target && state.c() == target) {
                    sheetState.c(target)
                } else {
                    // Otherwise the target must be in the state's list; if it is not, an
                    // IllegalStateException ends the call before the launch and before the loading
                    // flag is cleared.
                    if (!(state.a as kotlinx.collections.immutable.ImmutableList<Any?>).contains(target)) {
                        throw IllegalStateException(
                            "Tried to set currentDetent to an unknown detent with identifier ${target.a}. Make sure that the detent is passed to the list of detents when instantiating the sheet's state."
                        )
                    }
                    state.b.launch(block = Q6.n(state, target, null) as suspend CoroutineScope.() -> Unit)
                }
            } else {
                sheetState.a(Q6.b0_2.d)
            }
            isLoadingState.value = false
        }
    }
}
