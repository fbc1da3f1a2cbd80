// Stand-in members of VK push core (com.vk.push, stubs/com/vk/push) under the obfuscated names the
// merged callbacks read: the device id source of the feature manager and the loaded configuration.
package com.vk.push.core

import com.vk.push.core.feature.FeatureManagerImpl
import com.vk.push.core.remote.config.omicron.Data
import com.vk.push.core.remote.config.omicron.Omicron
import java.util.UUID

object DeviceIdSource {
    private val deviceId = UUID.randomUUID().toString()

    fun getDeviceIdBlocking(): String = deviceId
}

val FeatureManagerImpl.e: DeviceIdSource get() = DeviceIdSource

val Omicron.a: Omicron get() = this

val Omicron.b: Data? get() = data
