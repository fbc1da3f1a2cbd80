/*
 * Creates one of thirty objects, most of them from a single dependency taken from the given scope
 * by class. Id 13 is the only branch that resolves three dependencies. Ids 27 and 28 construct
 * their objects with no arguments, and every id outside 0 to 28 falls through to AppSettingsStore.
 * The id is fixed at construction, so each factory instance always yields the same kind of object.
 */
package app.di.factories

import app.auth.CriteriaChecker
import app.auth.DocumentsSource
import app.auth.TokenRefreshUseCase
import app.auth3.RegistrationRepository
import app.auth5.TokenStore
import app.cities.BannerRepository
import app.cities.FavouritesUseCase
import app.cities.MealsContext
import app.cities.PingClient
import app.cities.RemoteDataSource
import app.cities.SearchRepository
import app.cities.SearchResultRepository
import app.cities.SessionApiClient
import app.cities.EncryptedApiClient
import app.cities.TourSearchRepository
import app.dates.AppSetClient
import app.dates.FlagValues
import app.destinations.GetDestinationCountriesUseCase
import app.destinations.GetDestinationRegionsUseCase
import app.destinations.SettingsConfig
import app.installer.FlagProvider
import app.installer.InstallerDispatcher
import app.payment.PaymentMethodsLoader
import app.payment.PaymentRepositoryBox
import app.payment.PaymentRepositoryCarrier
import app.payment.PaymentRepositoryContainer
import app.payment.PaymentRepositoryHolder
import app.payment.PaymentRepositoryWrapper
import app.ping.PingStore
import app.pricing.TourCriteriaWriter
import app.search7.ConfigMapper
import app.search7.FeatureFlagsSync
import app.search7.SearchTypeChecks
import criteria.TourCriteriaHolder
import meals.holder.MealsRepositoryHolder
import meals.holder.MealsRepositoryOwner
import notifications.NotificationsStore
import splash.SplashPresenter
import config.RemoteConfigSource
import bridge.FirebaseRemoteConfigBridge
import login.LoginStore
import login.LoginViewModel
import settings.AppSettingsStore
import parameters.FactoryParameters
import scope.DependencyScope

// Builds the dependency selected by id, resolving its arguments from the scope.
class ViewModelFactorySecond(val id: Int) : Function2<DependencyScope, FactoryParameters, Any> {
    /**
     * Every lookup passes null as its second argument and casts with as. A scope entry of the
     * wrong type therefore surfaces here as a ClassCastException rather than inside the built
     * object.
     */
    public override fun invoke(scope: DependencyScope, parameters: FactoryParameters): Any {
      // For example, id 24 selects the branch that reads FirebaseRemoteConfigBridge from the scope
      // and wraps it in a new RemoteConfigSource. Ids 25 and 26 build from the same bridge type.
      when (id) {
        0 -> return GetDestinationRegionsUseCase(scope.get(SearchRepository::class, null) as SearchRepository)
        1 -> return GetDestinationCountriesUseCase(scope.get(SearchRepository::class, null) as SearchRepository)
        2 -> return LoginViewModel(scope.get(BannerRepository::class, null) as BannerRepository)
        3 -> return LoginStore(scope.get(BannerRepository::class, null) as BannerRepository)
        4 -> return InstallerDispatcher(scope.get(FavouritesUseCase::class, null) as FavouritesUseCase)
        5 -> return FlagProvider(scope.get(FavouritesUseCase::class, null) as FavouritesUseCase)
        // Ids 6 and 7 both take MealsContext, so the two objects they build receive whatever the
        // scope returns for that type, whether a single instance or a fresh one per lookup.
        6 -> return MealsRepositoryOwner(scope.get(MealsContext::class, null) as MealsContext)
        7 -> return MealsRepositoryHolder(scope.get(MealsContext::class, null) as MealsContext)
        8 -> return AppSetClient(scope.get(TourSearchRepository::class, null) as TourSearchRepository)
        9 -> return TourCriteriaHolder(scope.get(TourSearchRepository::class, null) as TourSearchRepository)
        10 -> return PingStore(scope.get(PingClient::class, null) as PingClient)
        11 -> return CriteriaChecker(scope.get(RemoteDataSource::class, null) as RemoteDataSource)
        12 -> return DocumentsSource(scope.get(RemoteDataSource::class, null) as RemoteDataSource)
        // The three lookups run left to right: RemoteDataSource first, then
        // RegistrationRepository, then TokenStore. If any lookup or cast throws, the later lookups
        // are not attempted and no TokenRefreshUseCase is created.
        13 -> return TokenRefreshUseCase(scope.get(RemoteDataSource::class, null) as RemoteDataSource,
            scope.get(RegistrationRepository::class, null) as RegistrationRepository,
            scope.get(TokenStore::class, null) as TokenStore)
        // Ids 14 through 19 all build their object from EncryptedApiClient, so the scope must
        // resolve that type for any of these six ids to succeed.
        14 -> return PaymentMethodsLoader(scope.get(EncryptedApiClient::class, null) as EncryptedApiClient)
        15 -> return PaymentRepositoryHolder(scope.get(EncryptedApiClient::class, null) as EncryptedApiClient)
        16 -> return PaymentRepositoryContainer(scope.get(EncryptedApiClient::class, null) as EncryptedApiClient)
        17 -> return PaymentRepositoryCarrier(scope.get(EncryptedApiClient::class, null) as EncryptedApiClient)
        18 -> return PaymentRepositoryBox(scope.get(EncryptedApiClient::class, null) as EncryptedApiClient)
        19 -> return PaymentRepositoryWrapper(scope.get(EncryptedApiClient::class, null) as EncryptedApiClient)
        20 -> return FlagValues(scope.get(TourSearchRepository::class, null) as TourSearchRepository)
        21 -> return TourCriteriaWriter(scope.get(TourSearchRepository::class, null) as TourSearchRepository)
        22 -> return NotificationsStore(scope.get(SessionApiClient::class, null) as SessionApiClient)
        23 -> return SettingsConfig(scope.get(SearchRepository::class, null) as SearchRepository)
        24 -> return RemoteConfigSource(scope.get(FirebaseRemoteConfigBridge::class, null) as FirebaseRemoteConfigBridge)
        25 -> return SearchTypeChecks(scope.get(FirebaseRemoteConfigBridge::class, null) as FirebaseRemoteConfigBridge)
        26 -> return FeatureFlagsSync(scope.get(FirebaseRemoteConfigBridge::class, null) as FirebaseRemoteConfigBridge)
        // This branch and the next never touch the scope, so neither can fail on a lookup, and
        // each returns a new instance on every call.
        27 -> return ConfigMapper()
        // The else below catches every id not listed, such as 29 or -1, and builds
        // AppSettingsStore from SearchResultRepository. It is the only branch in this factory that
        // uses that repository.
        28 -> return SplashPresenter()
        else -> return AppSettingsStore(scope.get(SearchResultRepository::class, null) as SearchResultRepository)
      }
    }
  }
