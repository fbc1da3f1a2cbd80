/*
 * Groups the API, DAO, settings, version, identity and use-case dependencies that LoadMealsAction
 * reads when it loads meals into the database.
 */
package app.cities

import app.brarobex.SaveDalroMexUseCase
import app.destinations2.CouponDao
import app.quote2.MealsRequest
import app.request.AppSettings
import app.request.AppVersionProvider
import identity.DeviceIdentity

class MealsContext(
    val mealsApi: MealsRequest,
    val mealsDao: CouponDao,
    val settings: AppSettings,
    val environment: AppVersionProvider,
    val identityManager: DeviceIdentity,
    val getDalroMexUseCase: SaveDalroMexUseCase,
)
