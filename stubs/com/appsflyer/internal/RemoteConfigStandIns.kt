// Stand-in for AppsFlyer's obfuscated remote-config internals (AppsFlyer's SDK stand-in lives in
// stubs/com/appsflyer): the listener told when a remote-config update finishes, and the holder
// that records the finished update.
package com.appsflyer.internal

class AFe1zSDK

interface AFd1cSDK {
    fun onRemoteConfigUpdateFinished(sdk: AFe1zSDK)
}

class AFa1dSDK {
    var lastUpdate: AFe1zSDK? = null

    companion object {
        @JvmStatic
        fun b(holder: AFa1dSDK, sdk: AFe1zSDK) {
            holder.lastUpdate = sdk
        }
    }
}
