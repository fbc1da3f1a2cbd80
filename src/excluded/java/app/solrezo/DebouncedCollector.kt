/*
 * Waits for 300 ms of silence on the shared flow, then calls onEvent on the owner once for that
 * burst of signals.
 */
package app.solrezo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce

class DebouncedCollector(
    val flow: MutableSharedFlow<Unit>,
    val owner: DelayedAction2,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        flow.debounce(300L).collect(EventCollector(0, owner))
    }
}
