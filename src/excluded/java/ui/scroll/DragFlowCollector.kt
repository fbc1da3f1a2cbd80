/*
 * Collects flow values one at a time: each new value cancels the job stored in the shared
 * reference, waits for it to finish, then launches the action for that value and stores the new
 * job there, so the collector itself never leaves two actions running.
 */
package ui.scroll

import androidx.compose.material3.internal.AnchoredDragFinishedSignal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class DragFlowCollector(
    val jobRef: Ref.ObjectRef<Job?>,
    val scope: CoroutineScope,
    val action: suspend (Any?) -> Unit,
    val mode: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Cancel the previous run and wait for it before starting the next one
        jobRef.element?.let {
            // Mode 0 cancels with DragFinishedSignal as the cause, and any other mode uses
            // AnchoredDragFinishedSignal.
            it.cancel(if (mode == 0) DragFinishedSignal() else AnchoredDragFinishedSignal())
            it.join()
        }

        // UNDISPATCHED runs the action in the emitting frame until its first suspension, before
        // emit returns.
        jobRef.element = scope.launch(start = CoroutineStart.UNDISPATCHED) {
            action(value)
        }
    }
}
