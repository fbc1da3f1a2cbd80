/*
 * Fills a Koin module with the search data layer when invoked with caseIndex 4. It casts the
 * argument to a Module and indexes 51 singleton factories, one per class, each keyed by its class
 * with no qualifier in the root scope. Each class is only wired to a numbered body of
 * ModuleDefinitions, SearchModuleDefinitions or NetworkModuleFactory (imported as
 * SwitchFunction2), and that body builds the instance. Nothing is built here. Each instance is
 * created the first time it is resolved and kept for later requests. Any other caseIndex throws.
 */
package app.ui.content

import app.cities.ApiRepository
import app.cities.BannerRepository
import app.cities.CriteriaRepository
import app.cities.DepartureCityRepository
import app.cities.EncryptedApiClient
import app.cities.FavouritesUseCase
import app.cities.HotelOffersRepository
import app.cities.MealsContext
import app.cities.PingClient
import app.cities.RemoteDataSource
import app.cities.SearchRepository
import app.cities.SearchResultRepository
import app.cities.SearchUseCase
import app.cities.SessionApiClient
import app.cities.SyncDependencies
import app.cities.TourSearchRemoteSource
import app.cities.TourSearchRepository
import app.core.lambdas.ModuleDefinitions
import app.destinations2.AirportDao
import app.destinations2.AppDatabase
import app.destinations2.AttributesDao
import app.destinations2.CategoriesDao
import app.destinations2.ContactDao
import app.destinations2.CountryDao
import app.destinations2.CountryRepository
import app.destinations2.CouponDao
import app.destinations2.DepartureCityDao
import app.destinations2.FaqDao
import app.destinations2.FlightsDao
import app.destinations2.HotelLoader
import app.destinations2.HotelsDao
import app.destinations2.PreferencesStore
import app.destinations2.SearchDatabaseHolder
import app.destinations2.SettingsDao
import app.destinations2.SummaryDao
import app.dispatch5.SearchModuleDefinitions
import app.dispatch5.NetworkModuleFactory as SwitchFunction2
import app.quote2.ActualizeQuoteService
import app.quote2.CreateOrderService
import app.quote2.CustomerConsentsClient
import app.quote2.DirectoryRemoteSource
import app.quote2.HotelDirectoryService
import app.quote2.MainBannerFetcher
import app.quote2.MealsRequest
import app.quote2.PaymentApiClient
import app.quote2.PingRequest
import app.quote2.ReferenceFetcher
import app.quote2.SearchService
import app.quote2.SignedGetRequest
import app.quote2.SignedPostRequest
import app.quote2.SignedPutRequest
import app.quote2.TourByIdFetcher
import app.quote2.TourCriteriaRepository
import ru.zalrorio.feature_search.data.db.SearchDB

/**
 * The search module that the application loads: the search data layer's repositories, request
 * services, database and DAOs, each a singleton of the root scope. This is the kind (4) of the
 * merged app.ui.content.DispatchFunction that the program builds, moved here unchanged; the
 * merged class stays out of the build.
 */
class SearchDataModule(@JvmField val caseIndex: Int) : Function1<Any?, Any?> {
    /**
     * caseIndex is fixed at construction, and only 4 has a body. A wrong value is therefore
     * accepted when the object is built and fails only on invoke.
     */
    override fun invoke(value: Any?): Any? = when (caseIndex) {
        // If value is not a Koin Module, the cast throws ClassCastException before any
        // registration is made.
        4 -> {
            // Every class here is registered as a Singleton. Each factory's integer selects the
            // body that builds it, so changing an index changes what is built for that class.
            val module = value as org.koin.core.module.Module
            // This is body 24 of ModuleDefinitions. SearchModuleDefinitions(24) further down is a
            // separate body that builds MainBannerFetcher, so an index means nothing without its
            // factory class.
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, TourCriteriaRepository::class, null, ModuleDefinitions(24), org.koin.core.definition.Kind.Singleton, emptyList())))
            // ModuleDefinitions(16) is a different body from SearchModuleDefinitions(16), which
            // builds PaymentApiClient below.
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, ActualizeQuoteService::class, null, ModuleDefinitions(16), org.koin.core.definition.Kind.Singleton, emptyList())))
            // The 28 here and HotelDirectoryService's 28 below belong to different factory
            // classes, so the two singletons come from different bodies.
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, SearchService::class, null, ModuleDefinitions(28), org.koin.core.definition.Kind.Singleton, emptyList())))
            // This block uses SearchModuleDefinitions 5, 10, 16, 22 and 24 to 29. The block
            // starting at SearchResultRepository uses each remaining number from 0 to 23 once.
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, TourByIdFetcher::class, null, SearchModuleDefinitions(10), org.koin.core.definition.Kind.Singleton, emptyList())))
            // It shares the number 22 with MealsContext's ModuleDefinitions(22) below, but not the
            // body.
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, DirectoryRemoteSource::class, null, SearchModuleDefinitions(22), org.koin.core.definition.Kind.Singleton, emptyList())))
            // With a null qualifier, MainBannerFetcher is resolved by its class alone, so the root
            // scope can key only one MainBannerFetcher definition.
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, MainBannerFetcher::class, null, SearchModuleDefinitions(24), org.koin.core.definition.Kind.Singleton, emptyList())))
            // Secondary types are emptyList(), so only a request for SignedPutRequest itself finds
            // this singleton, not a request for a supertype or interface of it.
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, SignedPutRequest::class, null, SearchModuleDefinitions(25), org.koin.core.definition.Kind.Singleton, emptyList())))
            // MealsRequest from SearchModuleDefinitions(26) and MealsContext from
            // ModuleDefinitions(22) are separate singletons with separate keys.
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, MealsRequest::class, null, SearchModuleDefinitions(26), org.koin.core.definition.Kind.Singleton, emptyList())))
            // It has the same number as SearchService's ModuleDefinitions(28) above. Changing
            // either index moves only its own class to another body.
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, HotelDirectoryService::class, null, SearchModuleDefinitions(28), org.koin.core.definition.Kind.Singleton, emptyList())))
            // PingRequest here and PingClient from ModuleDefinitions(25) below are registered
            // apart, each keyed by its own class.
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, PingRequest::class, null, SearchModuleDefinitions(29), org.koin.core.definition.Kind.Singleton, emptyList())))
            // Index 5 is the only number below 10 that this block takes. SearchModuleDefinitions 0
            // to 4 and 6 to 9 go to the registrations from SearchResultRepository onward.
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, CreateOrderService::class, null, SearchModuleDefinitions(5), org.koin.core.definition.Kind.Singleton, emptyList())))
            // Koin's single factory stores the first instance it creates and hands that same
            // object to every later request, including concurrent first requests.
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, PaymentApiClient::class, null, SearchModuleDefinitions(16), org.koin.core.definition.Kind.Singleton, emptyList())))
            // This is the last of the block's ten SearchModuleDefinitions registrations. The group
            // that follows numbers its bodies in SwitchFunction2's own range.
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, ReferenceFetcher::class, null, SearchModuleDefinitions(27), org.koin.core.definition.Kind.Singleton, emptyList())))
            // Here the class is chosen by the first SwitchFunction2 argument, and the byte is 0 in
            // every registration.
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, CustomerConsentsClient::class, null, SwitchFunction2(0, 0.toByte()), org.koin.core.definition.Kind.Singleton, emptyList())))
            // SwitchFunction2 0 to 4 each appear once, in order, from CustomerConsentsClient to
            // CriteriaRepository.
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, SignedPostRequest::class, null, SwitchFunction2(1, 0.toByte()), org.koin.core.definition.Kind.Singleton, emptyList())))
            // The three signed requests come from three different bodies: SwitchFunction2(2) for
            // Get, SwitchFunction2(1) for Post and SearchModuleDefinitions(25) for Put.
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, SignedGetRequest::class, null, SwitchFunction2(2, 0.toByte()), org.koin.core.definition.Kind.Singleton, emptyList())))
            // TourSearchRepository and TourSearchRemoteSource, from ModuleDefinitions(17) below,
            // are separate root-scope singletons.
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, TourSearchRepository::class, null, SwitchFunction2(3, 0.toByte()), org.koin.core.definition.Kind.Singleton, emptyList())))
            // CriteriaRepository and TourCriteriaRepository are separate keys. The first is built
            // by SwitchFunction2(4) and the second by ModuleDefinitions(24).
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, CriteriaRepository::class, null, SwitchFunction2(4, 0.toByte()), org.koin.core.definition.Kind.Singleton, emptyList())))
            // This starts the ModuleDefinitions run from 14 to 29. It lacks 16, 24 and 28 because
            // the first three registrations already took them.
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, ApiRepository::class, null, ModuleDefinitions(14), org.koin.core.definition.Kind.Singleton, emptyList())))
            // Registration order does not set build order. Each body runs only when its class is
            // first resolved.
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, SearchRepository::class, null, ModuleDefinitions(15), org.koin.core.definition.Kind.Singleton, emptyList())))
            // 16 is skipped here because ActualizeQuoteService holds ModuleDefinitions(16).
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, TourSearchRemoteSource::class, null, ModuleDefinitions(17), org.koin.core.definition.Kind.Singleton, emptyList())))
            // A body that resolves a class no loaded module defines fails only when that body
            // first runs, not when this line registers it.
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, HotelOffersRepository::class, null, ModuleDefinitions(18), org.koin.core.definition.Kind.Singleton, emptyList())))
            // DepartureCityRepository here and DepartureCityDao from SearchModuleDefinitions(9)
            // below are distinct keys with distinct bodies.
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, DepartureCityRepository::class, null, ModuleDefinitions(19), org.koin.core.definition.Kind.Singleton, emptyList())))
            // BannerRepository (ModuleDefinitions(20)) and MainBannerFetcher
            // (SearchModuleDefinitions(24)) are registered separately.
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, BannerRepository::class, null, ModuleDefinitions(20), org.koin.core.definition.Kind.Singleton, emptyList())))
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, FavouritesUseCase::class, null, ModuleDefinitions(21), org.koin.core.definition.Kind.Singleton, emptyList())))
            // MealsContext uses ModuleDefinitions(22), while the 22 of SearchModuleDefinitions
            // belongs to DirectoryRemoteSource.
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, MealsContext::class, null, ModuleDefinitions(22), org.koin.core.definition.Kind.Singleton, emptyList())))
            // 24 is skipped after this line because TourCriteriaRepository holds
            // ModuleDefinitions(24).
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, SyncDependencies::class, null, ModuleDefinitions(23), org.koin.core.definition.Kind.Singleton, emptyList())))
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, PingClient::class, null, ModuleDefinitions(25), org.koin.core.definition.Kind.Singleton, emptyList())))
            // 28 is skipped between this line and EncryptedApiClient because SearchService holds
            // ModuleDefinitions(28).
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, SessionApiClient::class, null, ModuleDefinitions(26), org.koin.core.definition.Kind.Singleton, emptyList())))
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, RemoteDataSource::class, null, ModuleDefinitions(27), org.koin.core.definition.Kind.Singleton, emptyList())))
            // This ends the ModuleDefinitions run. All sixteen numbers from 14 to 29 are now used
            // once each.
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, EncryptedApiClient::class, null, ModuleDefinitions(29), org.koin.core.definition.Kind.Singleton, emptyList())))
            // From here SearchModuleDefinitions counts up from 0, skipping 5, 10, 16 and 22, which
            // the block above already uses.
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, SearchResultRepository::class, null, SearchModuleDefinitions(0), org.koin.core.definition.Kind.Singleton, emptyList())))
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, SearchUseCase::class, null, SearchModuleDefinitions(1), org.koin.core.definition.Kind.Singleton, emptyList())))
            // As a singleton, SearchDB is the same object for every body that resolves it.
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, SearchDB::class, null, SearchModuleDefinitions(2), org.koin.core.definition.Kind.Singleton, emptyList())))
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, HotelLoader::class, null, SearchModuleDefinitions(3), org.koin.core.definition.Kind.Singleton, emptyList())))
            // SearchDatabaseHolder and SearchDB are different keys, so resolving one never returns
            // the other.
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, SearchDatabaseHolder::class, null, SearchModuleDefinitions(4), org.koin.core.definition.Kind.Singleton, emptyList())))
            // 5 is skipped here because CreateOrderService holds SearchModuleDefinitions(5).
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, CountryRepository::class, null, SearchModuleDefinitions(6), org.koin.core.definition.Kind.Singleton, emptyList())))
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, CountryDao::class, null, SearchModuleDefinitions(7), org.koin.core.definition.Kind.Singleton, emptyList())))
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, HotelsDao::class, null, SearchModuleDefinitions(8), org.koin.core.definition.Kind.Singleton, emptyList())))
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, DepartureCityDao::class, null, SearchModuleDefinitions(9), org.koin.core.definition.Kind.Singleton, emptyList())))
            // 10 is skipped here because TourByIdFetcher holds SearchModuleDefinitions(10).
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, AirportDao::class, null, SearchModuleDefinitions(11), org.koin.core.definition.Kind.Singleton, emptyList())))
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, FlightsDao::class, null, SearchModuleDefinitions(12), org.koin.core.definition.Kind.Singleton, emptyList())))
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, CouponDao::class, null, SearchModuleDefinitions(13), org.koin.core.definition.Kind.Singleton, emptyList())))
            // AttributesDao and ApiRepository both use the number 14, but from different
            // factories.
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, AttributesDao::class, null, SearchModuleDefinitions(14), org.koin.core.definition.Kind.Singleton, emptyList())))
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, CategoriesDao::class, null, SearchModuleDefinitions(15), org.koin.core.definition.Kind.Singleton, emptyList())))
            // 16 is skipped here because PaymentApiClient holds SearchModuleDefinitions(16).
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, PreferencesStore::class, null, SearchModuleDefinitions(17), org.koin.core.definition.Kind.Singleton, emptyList())))
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, ContactDao::class, null, SearchModuleDefinitions(18), org.koin.core.definition.Kind.Singleton, emptyList())))
            // AppDatabase (SearchModuleDefinitions(19)) and SearchDB (SearchModuleDefinitions(2))
            // are separate singletons.
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, AppDatabase::class, null, SearchModuleDefinitions(19), org.koin.core.definition.Kind.Singleton, emptyList())))
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, SummaryDao::class, null, SearchModuleDefinitions(20), org.koin.core.definition.Kind.Singleton, emptyList())))
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, SettingsDao::class, null, SearchModuleDefinitions(21), org.koin.core.definition.Kind.Singleton, emptyList())))
            // 22 is skipped because DirectoryRemoteSource holds it, and 24 to 29 are taken above,
            // so 23 closes the run from 0 to 29 with each number used once.
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, FaqDao::class, null, SearchModuleDefinitions(23), org.koin.core.definition.Kind.Singleton, emptyList())))
            // The module has been changed in place. Unit is only the result the Function1 type
            // requires.
            Unit
        }
        else -> throw IllegalArgumentException("No search module $caseIndex")
    }
}
