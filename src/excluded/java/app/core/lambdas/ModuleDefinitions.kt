package app.core.lambdas

import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.d_2
import androidx.compose.runtime.ComposerImpl
import app.dalromex.GetDalroMexUseCase
import app.analytics2.AnalyticsTracker
import app.analytics3.ScreenKey
import app.auth.AuthHandler
import app.auth.AuthStore
import app.auth5.AuthSettings
import app.cities.AirTicketsDestinationsRepository
import app.cities.BusDestinationsRepository
import app.cities.CitiesRepository
import app.cities.DepartureCitiesRepository
import app.cities.DestinationsAutocompleteRepository
import app.cities.DestinationsRepository
import app.cities.FlightDestinationsRepository
import app.cities.HotelsRepository
import app.cities.LocalTravelTaskRepository
import app.cities.LocationsRepository
import app.cities.NationalitiesRepository
import app.cities.PoisRepository
import app.cities.TrainDestinationsRepository
import app.config2.ApiService
import app.contacts.ContactsViewModel
import app.core.IconViews
import app.destinations2.AirTicketsDestinationsDao
import app.destinations2.BusDestinationsDao
import app.destinations2.BusStationsDao
import app.destinations2.DepartureCitiesDao
import app.destinations2.DestinationOrdersDao
import app.destinations2.DestinationPaxesDao
import app.destinations2.FlightDestinationsDao
import app.destinations2.GrandStepOrdersDao
import app.destinations2.HotelOffersDao
import app.destinations2.HotelsDao
import app.destinations2.LocalTaskParamsDao
import app.destinations2.ToBookDao
import app.destinations2.TrainDestinationsDao
import app.destinations2.TravelTaskLogisticsDao
import app.destinations2.TravelTaskPeopleDao
import app.dispatch5.DbTransactorParameters
import app.insurance.InsuranceDetailsViewModel
import app.insurance.InsuranceViewModel
import app.lazy.DbTransactor
import app.solrezo.SolreZoViewModel
import app.payment.PaymentAccessStore
import app.payment.PaymentAuthFeature
import app.payment.PaymentHandler
import app.payment.PaymentSdkInitializer
import app.payment.PaymentService
import app.payment.WebViewPaymentUi
import app.payment2.CardPaymentViewModel
import app.payment2.SdkPaymentViewModel
import app.payment2.WebPaymentViewModel
import app.quote2.AirTicketsDestinationsApi
import app.quote2.BusDestinationsApi
import app.quote2.CitiesApi
import app.quote2.DepartureCitiesApi
import app.quote2.DestinationsApi
import app.quote2.DestinationsAutocompleteApi
import app.quote2.FlightDestinationsApi
import app.quote2.HotelsApi
import app.quote2.LocalTravelTaskApi
import app.quote2.LocationsApi
import app.quote2.NationalitiesApi
import app.quote2.PoisApi
import app.quote2.SearchApi
import app.quote2.TrainDestinationsApi
import app.request.AppEnvironment
import app.request.AppSettings
import app.resources.AppIcons
import app.screens.HelpViewModel
import app.screens.InfoViewModel
import app.storage.Transactor
import app.summary.SummaryViewModel
import app.tasks.ApiHttpClient
import app.theme.AppColors
import app.theme.AppPalette
import app.theme.ThemeLocals
import app.search.ui.s3_2
import identity.IdentityManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.zalrorio.core_network.AndroidSignatureProvider
import x0.o_2

/**
 * Dependency definitions and composable content lambdas, selected by [caseIndex].
 */
class ModuleDefinitions(@JvmField val caseIndex: Int) : (Any?, Any?) -> Any? {
    /**
     * Every branch casts both arguments before doing anything else. Calling an index with the
     * wrong pair, such as a Scope for a composable index or a ComposerImpl for a definition index,
     * throws ClassCastException. Indices 0–9 and 14 onward take (Scope, ParametersHolder) and
     * return the built object. Indices 10–13 take (ComposerImpl, Int) and return Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val scope = p1 as Scope
                val parametersHolder = p2 as ParametersHolder
                return ContactsViewModel(
                    scope.a(ApiService::class, null)
                )
            }
            1 -> {
                val scope = p1 as Scope
                val parametersHolder = p2 as ParametersHolder
                // The ScreenKey is read from parametersHolder, the values given when the view
                // model is created. Every other argument here comes from scope. Cases 5, 6 and 7
                // follow the same split.
                return SolreZoViewModel(
                    parametersHolder.a(ScreenKey::class),
                    scope.a(ApiService::class, null),
                    scope.a(AuthSettings::class, null),
                    scope.a(AuthStore::class, null),
                    scope.a(AuthHandler::class, null)
                )
            }
            2 -> {
                val scope = p1 as Scope
                // SummaryViewModel, InsuranceViewModel and InsuranceDetailsViewModel each get a
                // fixed 0 and nothing from the scope or the parameters. Here, and in cases 8 and
                // 9, only the two casts can fail.
                val parametersHolder = p2 as ParametersHolder
                return SummaryViewModel(0)
            }
            3 -> {
                val scope = p1 as Scope
                val parametersHolder = p2 as ParametersHolder
                return InsuranceViewModel(0)
            }
            4 -> {
                val scope = p1 as Scope
                val parametersHolder = p2 as ParametersHolder
                return InsuranceDetailsViewModel(0)
            }
            5 -> {
                val scope = p1 as Scope
                val parametersHolder = p2 as ParametersHolder
                // These locals are looked up in the order written, but the constructor takes
                // paymentApi second. Moving these lines changes only the lookup order, not what
                // the view model receives.
                val paymentKey: ScreenKey = parametersHolder.a(ScreenKey::class)
                val authFeature: PaymentAuthFeature = scope.a(PaymentAuthFeature::class, null)
                val accessStore: PaymentAccessStore = scope.a(PaymentAccessStore::class, null)
                val paymentApi: ApiService = scope.a(ApiService::class, null)
                return CardPaymentViewModel(paymentKey, paymentApi, authFeature, accessStore)
            }
            6 -> {
                val scope = p1 as Scope
                val parametersHolder = p2 as ParametersHolder
                val paymentKey: ScreenKey = parametersHolder.a(ScreenKey::class)
                val webViewUi: WebViewPaymentUi = scope.a(WebViewPaymentUi::class, null)
                val handler: PaymentHandler = scope.a(PaymentHandler::class, null)
                val paymentService: PaymentService = scope.a(PaymentService::class, null)
                val paymentApi: ApiService = scope.a(ApiService::class, null)
                return WebPaymentViewModel(paymentKey, paymentApi, webViewUi, handler, paymentService)
            }
            7 -> {
                val scope = p1 as Scope
                val parametersHolder = p2 as ParametersHolder
                val paymentKey: ScreenKey = parametersHolder.a(ScreenKey::class)
                val sdkInitializer: PaymentSdkInitializer = scope.a(PaymentSdkInitializer::class, null)
                val paymentApi: ApiService = scope.a(ApiService::class, null)
                return SdkPaymentViewModel(paymentKey, paymentApi, sdkInitializer)
            }
            8 -> {
                val scope = p1 as Scope
                val parametersHolder = p2 as ParametersHolder
                return InfoViewModel()
            }
            9 -> {
                val scope = p1 as Scope
                val parametersHolder = p2 as ParametersHolder
                return HelpViewModel()
            }
            10 -> {
                val composer = p1 as ComposerImpl
                // The first argument is the low bit of flag. The second is false only when the low
                // two bits are exactly 10. For example, flag 2 gives (0, false), flag 3 gives (1,
                // true) and flag 0 gives (0, true). The icon is emitted only when T returns true;
                // otherwise W is called instead.
                val flag = p2 as Int
                if (composer.T(flag and 1, flag and 3 != 2)) {
                    val icon = AppIcons.smallIcon
                    IconViews.icon(
                        d_2.k(o_2.a, 12),
                        icon,
                        null,
                        AppPalette.iconTint,
                        composer,
                        3078,
                        4
                    )
                } else {
                    composer.W()
                }
                return Unit
            }
            11 -> {
                val composer = p1 as ComposerImpl
                val flag = p2 as Int
                // Cases 11 and 12 emit no content in either outcome. The only call made is W, and
                // only when T returns false. Both arguments to T are built from flag exactly as in
                // case 10.
                if (composer.T(flag and 1, flag and 3 != 2).not()) {
                    composer.W()
                }
                return Unit
            }
            12 -> {
                val composer = p1 as ComposerImpl
                val flag = p2 as Int
                if (composer.T(flag and 1, flag and 3 != 2).not()) {
                    composer.W()
                }
                return Unit
            }
            13 -> {
                val composer = p1 as ComposerImpl
                val flag = p2 as Int
                // The progress indicator is emitted only when T returns true; otherwise W is
                // called, as in case 10.
                if (composer.T(flag and 1, flag and 3 != 2)) {
                    s3_2.a(
                        d_2.k(c_2.j(o_2.a, 20), 50),
                        (composer.k(ThemeLocals.localColors) as AppColors).progressColor,
                        5,
                        0L,
                        0,
                        0.0f,
                        composer,
                        390,
                        56
                    )
                } else {
                    composer.W()
                }
                return Unit
            }
            14 -> {
                val scope = p1 as Scope
                val parametersHolder = p2 as ParametersHolder
                // The repositories in cases 14–27 and the else branch all take AppSettings,
                // AppEnvironment and IdentityManager. Most also take GetDalroMexUseCase, but
                // NationalitiesRepository does not. CitiesRepository adds AuthSettings, and
                // PoisRepository takes AnalyticsTracker instead of the A/B use case.
                return LocationsRepository(
                    scope.a(LocationsApi::class, null),
                    scope.a(AppSettings::class, null),
                    scope.a(AppEnvironment::class, null),
                    scope.a(IdentityManager::class, null),
                    scope.a(GetDalroMexUseCase::class, null),
                    scope.a(Transactor::class, null)
                )
            }
            15 -> {
                val scope = p1 as Scope
                val parametersHolder = p2 as ParametersHolder
                return LocalTravelTaskRepository(
                    scope.a(LocalTravelTaskApi::class, null),
                    scope.a(TravelTaskLogisticsDao::class, null),
                    scope.a(TravelTaskPeopleDao::class, null),
                    scope.a(HotelsDao::class, null),
                    scope.a(AppSettings::class, null),
                    scope.a(AppEnvironment::class, null),
                    scope.a(IdentityManager::class, null),
                    scope.a(GetDalroMexUseCase::class, null)
                )
            }
            16 -> {
                val scope = p1 as Scope
                val parametersHolder = p2 as ParametersHolder
                // LocationsApi, SearchApi in case 24 and LocalTravelTaskApi in case 28 are all
                // built from the same ApiHttpClient and AndroidSignatureProvider pair.
                return LocationsApi(
                    scope.a(ApiHttpClient::class, null),
                    scope.a(AndroidSignatureProvider::class, null)
                )
            }
            17 -> {
                val scope = p1 as Scope
                val parametersHolder = p2 as ParametersHolder
                // DbTransactor is requested with DbTransactorParameters(scope, 1) here, while case
                // 18 passes 0. Changing either number changes the parameters the DbTransactor
                // definition receives for that repository only.
                return DestinationsRepository(
                    scope.a(DestinationsApi::class, null),
                    scope.a(AppSettings::class, null),
                    scope.a(AppEnvironment::class, null),
                    scope.a(IdentityManager::class, null),
                    scope.a(GetDalroMexUseCase::class, null),
                    scope.a(DbTransactor::class, DbTransactorParameters(scope, 1)),
                    scope.a(ToBookDao::class, null),
                    scope.a(DestinationPaxesDao::class, null),
                    scope.a(DestinationOrdersDao::class, null),
                    scope.a(HotelsDao::class, null),
                    scope.a(GrandStepOrdersDao::class, null),
                    scope.a(LocalTaskParamsDao::class, null)
                )
            }
            18 -> {
                val scope = p1 as Scope
                val parametersHolder = p2 as ParametersHolder
                // Resolved eagerly although the repository constructor takes no arguments.
                val api: HotelsApi = scope.a(HotelsApi::class, null)
                val settings: AppSettings = scope.a(AppSettings::class, null)
                val environment: AppEnvironment = scope.a(AppEnvironment::class, null)
                val identityManager: IdentityManager = scope.a(IdentityManager::class, null)
                val getDalroMexUseCase: GetDalroMexUseCase = scope.a(GetDalroMexUseCase::class, null)
                // This uses 0 where DestinationsRepository in case 17 uses 1. The two requests are
                // not interchangeable.
                val dbTransactor: DbTransactor = scope.a(DbTransactor::class, DbTransactorParameters(scope, 0))
                val hotelsDao: HotelsDao = scope.a(HotelsDao::class, null)
                val hotelOffersDao: HotelOffersDao = scope.a(HotelOffersDao::class, null)
                return HotelsRepository()
            }
            19 -> {
                val scope = p1 as Scope
                val parametersHolder = p2 as ParametersHolder
                return FlightDestinationsRepository(
                    scope.a(FlightDestinationsApi::class, null),
                    scope.a(FlightDestinationsDao::class, null),
                    scope.a(AppSettings::class, null),
                    scope.a(AppEnvironment::class, null),
                    scope.a(IdentityManager::class, null),
                    scope.a(GetDalroMexUseCase::class, null)
                )
            }
            20 -> {
                val scope = p1 as Scope
                val parametersHolder = p2 as ParametersHolder
                return DepartureCitiesRepository(
                    scope.a(DepartureCitiesApi::class, null),
                    scope.a(DepartureCitiesDao::class, null),
                    scope.a(AppSettings::class, null),
                    scope.a(AppEnvironment::class, null),
                    scope.a(IdentityManager::class, null),
                    scope.a(GetDalroMexUseCase::class, null)
                )
            }
            21 -> {
                val scope = p1 as Scope
                val parametersHolder = p2 as ParametersHolder
                // Resolved eagerly although the repository constructor takes no arguments.
                val api: TrainDestinationsApi = scope.a(TrainDestinationsApi::class, null)
                val dao: TrainDestinationsDao = scope.a(TrainDestinationsDao::class, null)
                val settings: AppSettings = scope.a(AppSettings::class, null)
                val environment: AppEnvironment = scope.a(AppEnvironment::class, null)
                val identityManager: IdentityManager = scope.a(IdentityManager::class, null)
                val getDalroMexUseCase: GetDalroMexUseCase = scope.a(GetDalroMexUseCase::class, null)
                return TrainDestinationsRepository()
            }
            22 -> {
                val scope = p1 as Scope
                val parametersHolder = p2 as ParametersHolder
                return AirTicketsDestinationsRepository(
                    scope.a(AirTicketsDestinationsApi::class, null),
                    scope.a(AirTicketsDestinationsDao::class, null),
                    scope.a(AppSettings::class, null),
                    scope.a(AppEnvironment::class, null),
                    scope.a(IdentityManager::class, null),
                    scope.a(GetDalroMexUseCase::class, null)
                )
            }
            23 -> {
                val scope = p1 as Scope
                val parametersHolder = p2 as ParametersHolder
                return BusDestinationsRepository(
                    scope.a(BusDestinationsApi::class, null),
                    scope.a(BusDestinationsDao::class, null),
                    scope.a(BusStationsDao::class, null),
                    scope.a(AppSettings::class, null),
                    scope.a(AppEnvironment::class, null),
                    scope.a(IdentityManager::class, null),
                    scope.a(GetDalroMexUseCase::class, null)
                )
            }
            24 -> {
                val scope = p1 as Scope
                val parametersHolder = p2 as ParametersHolder
                return SearchApi(
                    scope.a(ApiHttpClient::class, null),
                    scope.a(AndroidSignatureProvider::class, null)
                )
            }
            25 -> {
                val scope = p1 as Scope
                val parametersHolder = p2 as ParametersHolder
                return DestinationsAutocompleteRepository(
                    scope.a(DestinationsAutocompleteApi::class, null),
                    scope.a(AppSettings::class, null),
                    scope.a(AppEnvironment::class, null),
                    scope.a(IdentityManager::class, null),
                    scope.a(GetDalroMexUseCase::class, null)
                )
            }
            26 -> {
                val scope = p1 as Scope
                val parametersHolder = p2 as ParametersHolder
                return NationalitiesRepository(
                    scope.a(NationalitiesApi::class, null),
                    scope.a(AppSettings::class, null),
                    scope.a(AppEnvironment::class, null),
                    scope.a(IdentityManager::class, null)
                )
            }
            27 -> {
                val scope = p1 as Scope
                val parametersHolder = p2 as ParametersHolder
                return CitiesRepository(
                    scope.a(CitiesApi::class, null),
                    scope.a(AppSettings::class, null),
                    scope.a(AppEnvironment::class, null),
                    scope.a(IdentityManager::class, null),
                    scope.a(AuthSettings::class, null),
                    scope.a(GetDalroMexUseCase::class, null)
                )
            }
            28 -> {
                val scope = p1 as Scope
                val parametersHolder = p2 as ParametersHolder
                return LocalTravelTaskApi(
                    scope.a(ApiHttpClient::class, null),
                    scope.a(AndroidSignatureProvider::class, null)
                )
            }
            else -> {
                // Catch-all: every caseIndex not matched above lands here, including negatives and
                // anything above 28. An out-of-range index therefore yields a PoisRepository
                // rather than an error.
                val scope = p1 as Scope
                val parametersHolder = p2 as ParametersHolder
                return PoisRepository(
                    scope.a(PoisApi::class, null),
                    scope.a(AppSettings::class, null),
                    scope.a(AppEnvironment::class, null),
                    scope.a(IdentityManager::class, null),
                    scope.a(AnalyticsTracker::class, null)
                )
            }
        }
    }
}
