package app.dispatch5

import app.brarobex.SaveDalroMexUseCase
import app.cities.CriteriaRepository
import app.cities.TourSearchRepository
import app.destinations2.HotelLoader
import app.destinations2.HotelsDao
import app.destinations2.SearchDatabaseHolder
import app.quote2.CustomerConsentsClient
import app.quote2.SignedGetRequest
import app.quote2.SignedPostRequest
import app.quote2.TourCriteriaRepository
import app.request.AppSettings
import app.request.AppVersionProvider
import identity.DeviceIdentity
import io.ktor.client.HttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.zalrorio.core_network.AndroidSignatureProvider

/**
 * The factories of the network module's singletons that app.ui.content.DispatchFunction registers, by id: 0 the
 * customer consents client, 1 and 2 the signed POST and GET requests, 3 the tour search repository, 4 the saved
 * criteria repository; each builds its object from what the Koin scope holds. Ids 0 to 4 of the merged
 * app.dispatch5.SwitchFunction2, moved here unchanged.
 */
class NetworkModuleFactory(@JvmField val id: Int, marker: Byte) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (id) {
            0 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                // Ids 0 to 4 build objects from dependencies resolved through the Scope. Each
                // scope.get call can fail if that type has no binding.
                CustomerConsentsClient(
                    scope.get(HttpClient::class, null),
                    scope.get(AndroidSignatureProvider::class, null)
                )
            }
            1 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                SignedPostRequest(
                    scope.get(HttpClient::class, null),
                    scope.get(AndroidSignatureProvider::class, null)
                )
            }
            2 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                SignedGetRequest(
                    scope.get(HttpClient::class, null),
                    scope.get(AndroidSignatureProvider::class, null)
                )
            }
            3 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                TourSearchRepository(
                    scope.get(HotelLoader::class, null) as HotelLoader,
                    scope.get(HotelsDao::class, null) as HotelsDao,
                    scope.get(TourCriteriaRepository::class, null) as TourCriteriaRepository,
                    scope.get(SaveDalroMexUseCase::class, null) as SaveDalroMexUseCase,
                    scope.get(AppSettings::class, null),
                    scope.get(AppVersionProvider::class, null),
                    scope.get(DeviceIdentity::class, null)
                )
            }
            else -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                CriteriaRepository(scope.get(SearchDatabaseHolder::class, null))
            }
        }
    }
}
