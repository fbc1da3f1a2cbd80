// Stand-in for VK push core (com.vk.push), which can't be had here: gives the remote configuration
// client the device id.
package com.vk.push.core.remote.config.omicron.deviceid

interface DeviceIdProvider {
    fun getDeviceId(): String
}
