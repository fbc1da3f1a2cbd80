// Stand-in for VK push core (com.vk.push), which can't be had here: the store of the device id and
// the errors it reports.
package com.vk.push.core

interface DeviceIdRepository {
    class DeviceIdError(val exception: Throwable)
}
