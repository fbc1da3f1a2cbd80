/*
 * Stand-in for the network-connectivity library's monitor (the library is not served here; R8 name). It watches
 * the device's networks through ConnectivityManager: start registers a network callback, stop unregisters it, and
 * await gives the state now. The states go out on its scope (g_2.updates), which the app's StateHolder reads.
 * RolloutState.Failed is the app's name for "a network is there".
 */
package mb

import A6.b_2
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import app.rollout.RolloutState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import lb.e_2
import kotlin.coroutines.CoroutineContext

/** The monitor's scope, carrying the states it has seen (the latest first, for a new reader). */
class g_2(private val base: CoroutineScope) : CoroutineScope {
    override val coroutineContext: CoroutineContext get() = base.coroutineContext

    internal val state = MutableStateFlow<RolloutState>(RolloutState.Unavailable)

    val updates: StateFlow<RolloutState> get() = state
}

class f_2(scope: CoroutineScope, private val contextProvider: b_2, private val options: e_2) {

    val scope = g_2(scope)

    private var callback: ConnectivityManager.NetworkCallback? = null

    private val manager: ConnectivityManager?
        get() = contextProvider.b.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

    /** Starts watching; the current state goes out at once. A second start does nothing. */
    fun start() {
        val manager = manager ?: return
        if (callback != null) return
        val networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                scope.state.value = current()
            }

            override fun onLost(network: Network) {
                scope.state.value = current()
            }

            override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
                scope.state.value = current()
            }
        }
        callback = networkCallback
        manager.registerDefaultNetworkCallback(networkCallback)
        scope.state.value = current()
    }

    fun stop() {
        val networkCallback = callback ?: return
        callback = null
        manager?.unregisterNetworkCallback(networkCallback)
    }

    /** The state now. */
    suspend fun await(): RolloutState = current().also { scope.state.value = it }

    private fun current(): RolloutState {
        val manager = manager ?: return RolloutState.Unavailable
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return RolloutState.Unavailable
        val connected = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
            (!options.requireValidated || capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED))
        return if (connected) RolloutState.Failed else RolloutState.Unavailable
    }
}
