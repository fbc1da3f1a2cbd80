/*
 * Builds objects for a Koin container and runs small composable bodies, choosing one of thirty
 * branches by the integer fixed at construction. Branches 0–9 and 14 onward read the two arguments
 * as a Koin Scope and ParametersHolder and return a view model, repository or API client; they
 * resolve its constructor arguments from that scope. Branches 10–13 read them as a ComposerImpl
 * and an Int of change flags, and return Unit. Apart from caseIndex the instance holds no state,
 * so one object can be invoked repeatedly, and every call asks the scope it is given again. Any
 * index outside 0–28 falls to the PoisRepository branch.
 */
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
import app.contacts.NoteViewModel as ContactsViewModel
import app.core.IconViews
import app.core.icon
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

/**
 * Dependency definitions and composable content lambdas, selected by [caseIndex].
 */
class ModuleDefinitions(@JvmField val caseIndex: Int) : (Any?, Any?) -> Any? {
    /**
     * What p1 and p2 mean depends on caseIndex, and each branch casts both before anything else. A
     * caller that pairs an index with the wrong kinds of argument therefore gets a cast exception
     * before any dependency is resolved. For example, caseIndex 10 with a Scope as p1 fails at the
     * ComposerImpl cast, and caseIndex 3 with a ComposerImpl fails at the Scope cast. The result
     * is typed Any?, so the caller must cast it back to the type the branch builds.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val scope = p1 as Scope
                val parametersHolder = p2 as ParametersHolder
                // Only ApiService is resolved. The parameters are cast but not read, and the
                // object built is the type imported under the ContactsViewModel alias.
                return ContactsViewModel(
                    scope.get<ApiService>(ApiService::class, null, null)
                )
            }
            1 -> {
                val scope = p1 as Scope
                val parametersHolder = p2 as ParametersHolder
                // The ScreenKey comes from the caller's parameters, not from the scope, so whoever
                // requests this view model must pass one. The other four dependencies are looked
                // up in the order the constructor takes them.
                return SolreZoViewModel(
                    parametersHolder.get<ScreenKey>(),
                    scope.get<ApiService>(ApiService::class, null, null),
                    scope.get<AuthSettings>(AuthSettings::class, null, null),
                    scope.get<AuthStore>(AuthStore::class, null, null),
                    scope.get<AuthHandler>(AuthHandler::class, null, null)
                )
            }
            2 -> {
                val scope = p1 as Scope
                // SummaryViewModel, InsuranceViewModel and InsuranceDetailsViewModel take nothing
                // from the scope or the parameters. Here, and in case 9, only the two casts can
                // fail.
                val parametersHolder = p2 as ParametersHolder
                return SummaryViewModel()
            }
            3 -> {
                val scope = p1 as Scope
                val parametersHolder = p2 as ParametersHolder
                return InsuranceViewModel()
            }
            4 -> {
                val scope = p1 as Scope
                val parametersHolder = p2 as ParametersHolder
                return InsuranceDetailsViewModel()
            }
            5 -> {
                val scope = p1 as Scope
                val parametersHolder = p2 as ParametersHolder
                // As in cases 6 and 7, the screen key is read from the parameters before any scope
                // lookup. A request without a ScreenKey therefore stops before any payment
                // dependency is resolved.
                val paymentKey: ScreenKey = parametersHolder.get<ScreenKey>()
                val authFeature: PaymentAuthFeature = scope.get<PaymentAuthFeature>(PaymentAuthFeature::class, null, null)
                val accessStore: PaymentAccessStore = scope.get<PaymentAccessStore>(PaymentAccessStore::class, null, null)
                val paymentApi: ApiService = scope.get<ApiService>(ApiService::class, null, null)
                // The dependencies are looked up as auth feature, access store, then API, but
                // passed as key, API, auth feature, access store. The locals only fix the order in
                // which the scope is asked.
                return CardPaymentViewModel(paymentKey, paymentApi, authFeature, accessStore)
            }
            6 -> {
                val scope = p1 as Scope
                val parametersHolder = p2 as ParametersHolder
                val paymentKey: ScreenKey = parametersHolder.get<ScreenKey>()
                val webViewUi: WebViewPaymentUi = scope.get<WebViewPaymentUi>(WebViewPaymentUi::class, null, null)
                val handler: PaymentHandler = scope.get<PaymentHandler>(PaymentHandler::class, null, null)
                val paymentService: PaymentService = scope.get<PaymentService>(PaymentService::class, null, null)
                val paymentApi: ApiService = scope.get<ApiService>(ApiService::class, null, null)
                // Four scope lookups follow the key, and ApiService is requested last. It is still
                // passed second to the constructor, right after the key, ahead of the web view UI,
                // handler and service.
                return WebPaymentViewModel(paymentKey, paymentApi, webViewUi, handler, paymentService)
            }
            7 -> {
                val scope = p1 as Scope
                val parametersHolder = p2 as ParametersHolder
                val paymentKey: ScreenKey = parametersHolder.get<ScreenKey>()
                val sdkInitializer: PaymentSdkInitializer = scope.get<PaymentSdkInitializer>(PaymentSdkInitializer::class, null, null)
                val paymentApi: ApiService = scope.get<ApiService>(ApiService::class, null, null)
                // The SDK variant takes only the key, the shared ApiService and a
                // PaymentSdkInitializer, fewer inputs than the card and web variants in cases 5
                // and 6.
                return SdkPaymentViewModel(paymentKey, paymentApi, sdkInitializer)
            }
            8 -> {
                val scope = p1 as Scope
                val parametersHolder = p2 as ParametersHolder
                // Both dependencies are requested by fully qualified class without an explicit
                // type argument. The generic result type is therefore inferred from the
                // InfoViewModel constructor's parameter types.
                return InfoViewModel(scope.get(app.config2.ServiceHolder::class, null, null), scope.get(app.push.cdn.CdnHostRepositoryHolder::class, null, null))
            }
            9 -> {
                val scope = p1 as Scope
                val parametersHolder = p2 as ParametersHolder
                return HelpViewModel()
            }
            10 -> {
                val composer = p1 as ComposerImpl
                val flag = p2 as Int
                // The Int carries the composition change flags. The first argument is false only
                // when its low two bits equal 2: flag 2 gives 2 and 3 = 2, so false is passed,
                // while flag 3 gives 3 and 3 = 3, so true. The lowest bit, flag and 1, goes in as
                // the second argument. When shouldExecute answers false, the else path skips the
                // group and nothing is drawn.
                if (composer.shouldExecute(flag and 3 != 2, flag and 1)) {
                    val icon = AppIcons.smallIcon
                    // Draws AppIcons.smallIcon tinted with AppPalette.iconTint. The composer and
                    // two fixed integers are passed through unchanged.
                    IconViews.icon(
                        d_2.k(androidx.compose.ui.Modifier, 12),
                        icon,
                        null,
                        AppPalette.iconTint,
                        composer,
                        3078,
                        4
                    )
                } else {
                    // Skipping to the group end leaves what this group emitted earlier in place
                    // instead of recomposing it.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            11 -> {
                val composer = p1 as ComposerImpl
                val flag = p2 as Int
                // Uses the same flag test as case 10, but nothing is emitted when the branch runs;
                // only the skip path calls into the composer.
                if (composer.shouldExecute(flag and 3 != 2, flag and 1).not()) {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            12 -> {
                val composer = p1 as ComposerImpl
                val flag = p2 as Int
                // Behaves the same as case 11: the composer is called only to skip, and Unit is
                // returned on both paths.
                if (composer.shouldExecute(flag and 3 != 2, flag and 1).not()) {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            13 -> {
                val composer = p1 as ComposerImpl
                val flag = p2 as Int
                if (composer.shouldExecute(flag and 3 != 2, flag and 1)) {
                    // The color is read from the theme colors local while composing and cast to
                    // AppColors, so a provider that supplies another type fails here. Because the
                    // read sits inside the executing branch, a skipped group never consumes the
                    // local.
                    s3_2.a(
                        d_2.k(c_2.j(androidx.compose.ui.Modifier, 20), 50),
                        (composer.consume(ThemeLocals.localColors) as AppColors).progressColor,
                        5,
                        0L,
                        0,
                        0.0f,
                        composer,
                        390,
                        56
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            14 -> {
                // This repository takes a Transactor from app.storage with no parameters. Cases 17
                // and 18 instead resolve a DbTransactor through DbTransactorParameters.
                val scope = p1 as Scope
                val parametersHolder = p2 as ParametersHolder
                // The repositories in cases 14–27 and the else branch all take AppSettings,
                // AppEnvironment and IdentityManager. Most also take GetDalroMexUseCase, but
                // NationalitiesRepository does not. CitiesRepository adds AuthSettings, and
                // PoisRepository takes AnalyticsTracker instead of the A/B use case.
                return LocationsRepository(
                    scope.get<LocationsApi>(LocationsApi::class, null, null),
                    scope.get<AppSettings>(AppSettings::class, null, null),
                    scope.get<AppEnvironment>(AppEnvironment::class, null, null),
                    scope.get<IdentityManager>(IdentityManager::class, null, null),
                    scope.get<GetDalroMexUseCase>(GetDalroMexUseCase::class, null, null),
                    scope.get<Transactor>(Transactor::class, null, null)
                )
            }
            15 -> {
                val scope = p1 as Scope
                val parametersHolder = p2 as ParametersHolder
                // Combines the local travel task API with three DAOs (logistics, people and
                // hotels), followed by the common settings, environment, identity manager and use
                // case. HotelsDao is the same type that cases 17 and 18 also resolve.
                return LocalTravelTaskRepository(
                    scope.get<LocalTravelTaskApi>(LocalTravelTaskApi::class, null, null),
                    scope.get<TravelTaskLogisticsDao>(TravelTaskLogisticsDao::class, null, null),
                    scope.get<TravelTaskPeopleDao>(TravelTaskPeopleDao::class, null, null),
                    scope.get<HotelsDao>(HotelsDao::class, null, null),
                    scope.get<AppSettings>(AppSettings::class, null, null),
                    scope.get<AppEnvironment>(AppEnvironment::class, null, null),
                    scope.get<IdentityManager>(IdentityManager::class, null, null),
                    scope.get<GetDalroMexUseCase>(GetDalroMexUseCase::class, null, null)
                )
            }
            16 -> {
                val scope = p1 as Scope
                val parametersHolder = p2 as ParametersHolder
                // Cases 16, 24 and 28 each build an API object from the same two dependencies, the
                // HTTP client and the signature provider, in the same order. A change to one of
                // those constructors has to be matched in its own branch; the others do not follow
                // it.
                return LocationsApi(
                    scope.get<ApiHttpClient>(ApiHttpClient::class, null, null),
                    scope.get<AndroidSignatureProvider>(AndroidSignatureProvider::class, null, null)
                )
            }
            17 -> {
                val scope = p1 as Scope
                val parametersHolder = p2 as ParametersHolder
                // DbTransactor is the only dependency in this branch resolved with parameters:
                // DbTransactorParameters receives this same scope and the integer 1, where case 18
                // passes 0. Kotlin evaluates arguments left to right, so the six DAO lookups after
                // it run only once the transactor has been obtained.
                return DestinationsRepository(
                    scope.get<DestinationsApi>(DestinationsApi::class, null, null),
                    scope.get<AppSettings>(AppSettings::class, null, null),
                    scope.get<AppEnvironment>(AppEnvironment::class, null, null),
                    scope.get<IdentityManager>(IdentityManager::class, null, null),
                    scope.get<GetDalroMexUseCase>(GetDalroMexUseCase::class, null, null),
                    scope.get<DbTransactor>(DbTransactor::class, null, DbTransactorParameters(scope, 1)),
                    scope.get<ToBookDao>(ToBookDao::class, null, null),
                    scope.get<DestinationPaxesDao>(DestinationPaxesDao::class, null, null),
                    scope.get<DestinationOrdersDao>(DestinationOrdersDao::class, null, null),
                    scope.get<HotelsDao>(HotelsDao::class, null, null),
                    scope.get<GrandStepOrdersDao>(GrandStepOrdersDao::class, null, null),
                    scope.get<LocalTaskParamsDao>(LocalTaskParamsDao::class, null, null)
                )
            }
            18 -> {
                val scope = p1 as Scope
                val parametersHolder = p2 as ParametersHolder
                // Resolved eagerly although the repository constructor takes no arguments.
                val api: HotelsApi = scope.get<HotelsApi>(HotelsApi::class, null, null)
                val settings: AppSettings = scope.get<AppSettings>(AppSettings::class, null, null)
                val environment: AppEnvironment = scope.get<AppEnvironment>(AppEnvironment::class, null, null)
                val identityManager: IdentityManager = scope.get<IdentityManager>(IdentityManager::class, null, null)
                val getDalroMexUseCase: GetDalroMexUseCase = scope.get<GetDalroMexUseCase>(GetDalroMexUseCase::class, null, null)
                // Passes the same scope but 0, where case 17 passes 1.
                val dbTransactor: DbTransactor = scope.get<DbTransactor>(DbTransactor::class, null, DbTransactorParameters(scope, 0))
                val hotelsDao: HotelsDao = scope.get<HotelsDao>(HotelsDao::class, null, null)
                val hotelOffersDao: HotelOffersDao = scope.get<HotelOffersDao>(HotelOffersDao::class, null, null)
                return HotelsRepository()
            }
            19 -> {
                val scope = p1 as Scope
                val parametersHolder = p2 as ParametersHolder
                // Cases 19, 20 and 22 share one shape: an API, a single DAO, then settings,
                // environment, identity manager and use case, in that order.
                return FlightDestinationsRepository(
                    scope.get<FlightDestinationsApi>(FlightDestinationsApi::class, null, null),
                    scope.get<FlightDestinationsDao>(FlightDestinationsDao::class, null, null),
                    scope.get<AppSettings>(AppSettings::class, null, null),
                    scope.get<AppEnvironment>(AppEnvironment::class, null, null),
                    scope.get<IdentityManager>(IdentityManager::class, null, null),
                    scope.get<GetDalroMexUseCase>(GetDalroMexUseCase::class, null, null)
                )
            }
            20 -> {
                val scope = p1 as Scope
                val parametersHolder = p2 as ParametersHolder
                // Follows the same argument order as case 19, with departure cities API and DAO in
                // the first two positions.
                return DepartureCitiesRepository(
                    scope.get<DepartureCitiesApi>(DepartureCitiesApi::class, null, null),
                    scope.get<DepartureCitiesDao>(DepartureCitiesDao::class, null, null),
                    scope.get<AppSettings>(AppSettings::class, null, null),
                    scope.get<AppEnvironment>(AppEnvironment::class, null, null),
                    scope.get<IdentityManager>(IdentityManager::class, null, null),
                    scope.get<GetDalroMexUseCase>(GetDalroMexUseCase::class, null, null)
                )
            }
            21 -> {
                val scope = p1 as Scope
                val parametersHolder = p2 as ParametersHolder
                // Resolved eagerly although the repository constructor takes no arguments.
                val api: TrainDestinationsApi = scope.get<TrainDestinationsApi>(TrainDestinationsApi::class, null, null)
                val dao: TrainDestinationsDao = scope.get<TrainDestinationsDao>(TrainDestinationsDao::class, null, null)
                val settings: AppSettings = scope.get<AppSettings>(AppSettings::class, null, null)
                val environment: AppEnvironment = scope.get<AppEnvironment>(AppEnvironment::class, null, null)
                val identityManager: IdentityManager = scope.get<IdentityManager>(IdentityManager::class, null, null)
                val getDalroMexUseCase: GetDalroMexUseCase = scope.get<GetDalroMexUseCase>(GetDalroMexUseCase::class, null, null)
                return TrainDestinationsRepository()
            }
            22 -> {
                val scope = p1 as Scope
                val parametersHolder = p2 as ParametersHolder
                return AirTicketsDestinationsRepository(
                    scope.get<AirTicketsDestinationsApi>(AirTicketsDestinationsApi::class, null, null),
                    scope.get<AirTicketsDestinationsDao>(AirTicketsDestinationsDao::class, null, null),
                    scope.get<AppSettings>(AppSettings::class, null, null),
                    scope.get<AppEnvironment>(AppEnvironment::class, null, null),
                    scope.get<IdentityManager>(IdentityManager::class, null, null),
                    scope.get<GetDalroMexUseCase>(GetDalroMexUseCase::class, null, null)
                )
            }
            23 -> {
                val scope = p1 as Scope
                val parametersHolder = p2 as ParametersHolder
                // Has the same shape as case 22, but with a second DAO, BusStationsDao, placed
                // right after BusDestinationsDao and before the common dependencies.
                return BusDestinationsRepository(
                    scope.get<BusDestinationsApi>(BusDestinationsApi::class, null, null),
                    scope.get<BusDestinationsDao>(BusDestinationsDao::class, null, null),
                    scope.get<BusStationsDao>(BusStationsDao::class, null, null),
                    scope.get<AppSettings>(AppSettings::class, null, null),
                    scope.get<AppEnvironment>(AppEnvironment::class, null, null),
                    scope.get<IdentityManager>(IdentityManager::class, null, null),
                    scope.get<GetDalroMexUseCase>(GetDalroMexUseCase::class, null, null)
                )
            }
            24 -> {
                val scope = p1 as Scope
                val parametersHolder = p2 as ParametersHolder
                // Of the API objects built in cases 16, 24 and 28, only SearchApi has no matching
                // repository branch in this class; LocationsApi and LocalTravelTaskApi do.
                return SearchApi(
                    scope.get<ApiHttpClient>(ApiHttpClient::class, null, null),
                    scope.get<AndroidSignatureProvider>(AndroidSignatureProvider::class, null, null)
                )
            }
            25 -> {
                val scope = p1 as Scope
                val parametersHolder = p2 as ParametersHolder
                // Has no DAO: the autocomplete repository gets only its API and the four common
                // dependencies, in the usual order.
                return DestinationsAutocompleteRepository(
                    scope.get<DestinationsAutocompleteApi>(DestinationsAutocompleteApi::class, null, null),
                    scope.get<AppSettings>(AppSettings::class, null, null),
                    scope.get<AppEnvironment>(AppEnvironment::class, null, null),
                    scope.get<IdentityManager>(IdentityManager::class, null, null),
                    scope.get<GetDalroMexUseCase>(GetDalroMexUseCase::class, null, null)
                )
            }
            26 -> {
                val scope = p1 as Scope
                val parametersHolder = p2 as ParametersHolder
                return NationalitiesRepository(
                    scope.get<NationalitiesApi>(NationalitiesApi::class, null, null),
                    scope.get<AppSettings>(AppSettings::class, null, null),
                    scope.get<AppEnvironment>(AppEnvironment::class, null, null),
                    scope.get<IdentityManager>(IdentityManager::class, null, null)
                )
            }
            27 -> {
                val scope = p1 as Scope
                val parametersHolder = p2 as ParametersHolder
                // AuthSettings is placed between IdentityManager and the use case, so the argument
                // positions differ from the other repositories from the fifth onward.
                return CitiesRepository(
                    scope.get<CitiesApi>(CitiesApi::class, null, null),
                    scope.get<AppSettings>(AppSettings::class, null, null),
                    scope.get<AppEnvironment>(AppEnvironment::class, null, null),
                    scope.get<IdentityManager>(IdentityManager::class, null, null),
                    scope.get<AuthSettings>(AuthSettings::class, null, null),
                    scope.get<GetDalroMexUseCase>(GetDalroMexUseCase::class, null, null)
                )
            }
            28 -> {
                val scope = p1 as Scope
                val parametersHolder = p2 as ParametersHolder
                return LocalTravelTaskApi(
                    scope.get<ApiHttpClient>(ApiHttpClient::class, null, null),
                    scope.get<AndroidSignatureProvider>(AndroidSignatureProvider::class, null, null)
                )
            }
            else -> {
                // Reached for index 29 and for every other index outside 0–28, negatives included.
                // For example, caseIndex 40 or -1 both yield a PoisRepository. An index with no
                // branch of its own therefore still builds this repository rather than throwing.
                val scope = p1 as Scope
                val parametersHolder = p2 as ParametersHolder
                return PoisRepository(
                    scope.get<PoisApi>(PoisApi::class, null, null),
                    scope.get<AppSettings>(AppSettings::class, null, null),
                    scope.get<AppEnvironment>(AppEnvironment::class, null, null),
                    scope.get<IdentityManager>(IdentityManager::class, null, null),
                    scope.get<AnalyticsTracker>(AnalyticsTracker::class, null, null)
                )
            }
        }
    }
}
