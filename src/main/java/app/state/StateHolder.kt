package app.state

import app.request.ItemsUiState
import app.rollout.RolloutState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.transformWhile
import mb.g_2

/**
 * The network states of a connectivity monitor's scope, each as an ItemsUiState, up to and with the first one in
 * which a network is there (RolloutState.Failed); then the flow ends. replay is how many of the states seen
 * before collecting go out first: the monitor keeps only the latest, so 1 is the most it gives.
 */
class StateHolder(private val replay: Int, private val scope: g_2) : Flow<ItemsUiState<*>> {
    override suspend fun collect(collector: FlowCollector<ItemsUiState<*>>) {
        scope.updates.transformWhile { state ->
            emit(ItemsUiState(state))
            state !is RolloutState.Failed
        }.collect(collector)
    }
}
