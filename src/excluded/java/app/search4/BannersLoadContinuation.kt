/*
 * Watches the "banners" table through the airport DAO's database, filters the result and combines
 * it with the push-banner popup visibility, handing each combined pair to a collector bound to the
 * view model.
 */
package app.search4

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

internal suspend fun BannersLoadContinuation(owner: SearchViewModel) {
        val airportDao = owner.getActiveBannersFlowUseCase.repository.airportDao
        val tables = arrayOf("banners")
        val operation = DatabaseOperation(19)
        val observed = AppUtils.observeTables(airportDao.database, false, tables, operation)
        val bannerFilter = CityFilter(observed, 0)
        val collector = SearchBlockCollector(owner, null, 1)
        // combine emits only once both flows have produced a value, then again on each new value
        // from either; collect suspends this call while collection runs.
        combine(bannerFilter, owner.pushBannerPopupVisible, collector).collect()
    }
