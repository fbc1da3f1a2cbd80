// Stand-in for VK push core (com.vk.push), which can't be had here: keeps the device id in a file.
// The JVM names are the ones the program's Java callers use.
package com.vk.push.core.deviceid.storage

import com.vk.push.core.filedatastore.FileDataSource

class DeviceIdFileDataSource(private val source: FileDataSource) {
    @JvmName("getDeviceId_IoAF18A")
    suspend fun getDeviceId(): Result<String?> = source.getData()

    @JvmName("setDeviceId_gIAlu_s")
    suspend fun setDeviceId(deviceId: String): Result<Unit> = source.setData(deviceId)
}
