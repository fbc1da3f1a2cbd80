package app.dispatch

import app.request.ItemsUiState
import app.request.ServiceRequestRepository
import app.rollout.RolloutState
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/**
 * Runs the action once, on the first state in which a network is there (RolloutState.Failed), while pending is
 * still true; pending is then cleared, so later states do nothing.
 */
class DetentMatch(
    private val pending: Ref.BooleanRef,
    private val repository: ServiceRequestRepository,
    private val action: suspend (ItemsUiState<*>) -> Unit,
) : FlowCollector<ItemsUiState<*>> {
    override suspend fun emit(value: ItemsUiState<*>) {
        if (value.value is RolloutState.Failed && pending.element) {
            pending.element = false
            action(value)
        }
    }
}
