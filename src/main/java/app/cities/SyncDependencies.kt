/*
 * Bundles the service client, the attribute and category DAOs and the header sources that the sync
 * and load extension functions reach through their receiver.
 */
package app.cities

import app.destinations2.AttributesDao
import app.destinations2.CategoriesDao
import app.brarobex.SaveDalroMexUseCase
import app.quote2.HotelDirectoryService
import app.request.AppSettings
import app.request.AppVersionProvider
import identity.DeviceIdentity

class SyncDependencies(
    val api: HotelDirectoryService,
    val attributesDao: AttributesDao,
    val categoriesDao: CategoriesDao,
    val settings: AppSettings,
    val environment: AppVersionProvider,
    val identityManager: DeviceIdentity,
    val getDalroMexUseCase: SaveDalroMexUseCase
)
