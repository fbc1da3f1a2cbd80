// Stand-in for the Mindbox SDK's lifecycle timer work (the SDK can't be had here; see stubs/cloud/mindbox): the
// periodic visit report that the SDK would send to the Mindbox server. With no server there is nothing to send.
package analytics

import kotlinx.coroutines.CoroutineScope

class LaunchBlock(val first: Any?, val second: Any?, val third: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}
