/*
 * Turns the label function into a snapshot flow and collects it with a mode-0 DragFlowCollector.
 * Each new value therefore cancels the previous collectBlock run before starting the next in the
 * given scope.
 */
package ui.scroll

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlin.jvm.internal.Ref

class SnapshotFlowCollector(
    val label: () -> Any?,
    val collectBlock: suspend (Any?) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(value: CoroutineScope) {
        // A fresh reference is created for each invocation, so separate runs never cancel each
        // other's jobs.
        val innerRef = Ref.ObjectRef<Job?>()

        val flow: Flow<Any?> = snapshotFlow(label)

        val collector = DragFlowCollector(
            jobRef = innerRef,
            scope = value,
            action = collectBlock,
            mode = 0
        )

        flow.collect(collector)
    }
}
