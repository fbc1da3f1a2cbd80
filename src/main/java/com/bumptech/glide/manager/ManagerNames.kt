package com.bumptech.glide.manager

/** Glide's connectivity listener under the shrunk name app.analytics.Session uses. */
typealias n = ConnectivityMonitor.ConnectivityListener

/**
 * Stand-in for Glide's framework connectivity monitor (private to SingletonConnectivityReceiver) under its
 * shrunk name: starts ([register], false when that failed) and stops ([a]) watching the network.
 */
interface o_2 {
    fun register(): Boolean

    fun a()
}
