// Stand-in for VK push core (com.vk.push), which can't be had here: reports the errors of the device
// id store.
package com.vk.push.core.deviceid

import com.vk.push.core.data.repository.CrashReporterRepository

class CollectDeviceIdErrorsUseCase(val crashReporterRepository: CrashReporterRepository) {
    /** The reporter under the shrunk name that the callers use. */
    val b: CrashReporterRepository get() = crashReporterRepository
}
