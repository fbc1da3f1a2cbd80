/*
 * execute starts a client on the IO dispatcher and collects its state holder through a DetentMatch
 * wrapping the caller's action; hasFailed starts a separate client, awaits its result and stops
 * it.
 */
package app.request

import app.dispatch.DetentMatch
import app.helpers.AndroidUtils
import app.state.StateHolder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.rollout.RolloutState

class ServiceRequestRepository {
    private val client = AndroidUtils.createImageLoader()
    private val state = StateHolder(1, client.scope)

    suspend fun execute(action: suspend (ItemsUiState<*>) -> Unit) {
        val finished = Ref.BooleanRef()
        finished.element = true
        withContext(Dispatchers.IO){
            client.start()
            state.collect(DetentMatch(finished, this@ServiceRequestRepository, action))
        }
    }

    suspend fun hasFailed(): Boolean{
        val client = AndroidUtils.createImageLoader()
        client.start()
        return when(client.await()){
            is RolloutState.Failed -> true
            else -> false
        }.also {
            // also runs after the when has produced its answer, so the client is stopped before
            // the Boolean is returned.
            client.stop()
        }
    }
}
