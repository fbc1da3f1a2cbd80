package app.net

import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import android.os.Looper
import com.bumptech.glide.manager.ConnectivityMonitor

/**
 * Stand-in for the image library's framework network callback (private to its connectivity receiver), under the
 * name the merged class app.analytics.Session uses. [kind] 2: [owner] is a Session in its connectivity-monitor
 * role (primary: the listener, closed: whether a network is up); a change is handed to the listener on the main
 * thread.
 */
class Callback(private val kind: Int, private val owner: Any) : ConnectivityManager.NetworkCallback() {
    private val main = Handler(Looper.getMainLooper())

    override fun onAvailable(network: Network) {
        post(true)
    }

    override fun onLost(network: Network) {
        post(false)
    }

    private fun post(connected: Boolean) {
        val session = owner as app.analytics.Session
        main.post {
            if (session.closed != connected) {
                session.closed = connected
                (session.primary as ConnectivityMonitor.ConnectivityListener).onConnectivityChanged(connected)
            }
        }
    }
}
