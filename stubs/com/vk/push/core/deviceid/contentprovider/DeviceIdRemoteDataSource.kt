// Stand-in for VK push core (com.vk.push), which can't be had here: reads the device id that another
// push app shares through its content provider.
package com.vk.push.core.deviceid.contentprovider

import android.content.Context

class DeviceIdRemoteDataSource(val context: Context) {
    /** The context under the shrunk name that the callers use. */
    val a: Context get() = context
}

object DeviceIdUriMatcher {
    const val virtualColumnName = "device_id"
}
