package app.mapping

import app.request.AppContextHolder
import app.request.AppSettings
import identity.DeviceIdentity

/*
 * The device's ids (DeviceIdentity) as one singleton of the app's container, which the merged
 * mapper registered (app.mapping.Mapper's kind 10, which stays out of the build): built from the
 * application's context holder and the stored settings.
 */
object DeviceIdentityModule {
    @JvmField
    val module = org.koin.dsl.module {
        single<DeviceIdentity> { DeviceIdentity(get<AppContextHolder>(), get<AppSettings>()) }
    }
}
