/*
 * Implements one Function1<Any?, Any?> whose behaviour is fixed by the constructor's caseIndex, so
 * a single class serves many small, unrelated lambdas. Most branches cast the argument and then
 * return Unit, pull an id or key out of a model, or unwrap a field of a nullable response. Branch
 * 4 fills a Koin module with singleton definitions whose factory functions are ModuleDefinitions,
 * SearchModuleDefinitions and NetworkModuleFactory instances, each built with its own case number.
 * Other branches convert between a Long holding two packed floats and a two-float value, or
 * rebuild objects from saved lists. Calls share no state, so only caseIndex decides what runs.
 */
package app.ui.content

import ancillary.Full
import api.models.HotelDTO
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
import app.quote.response.GetPaymentStatusResponseDTO
import app.quote.response.GetSbpBanksResponse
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
import app.travel.model.City2
import app.travel.model.DateVariant
import app.travel.model.DestinationCountry
import app.travel.model.Hotel2
import app.travel.model.KResort
import com.google.android.gms.internal.measurement.w1_2
import format.Strings
import ru.zalrorio.feature_search.data.db.SearchDB

// Shared function object: caseIndex selects which lambda body runs.
class DispatchFunction(@JvmField val caseIndex: Int) : Function1<Any?, Any?> {
    /**
     * The suppression covers the unchecked generic casts in branches 27 and 28. caseIndex never
     * changes after construction, so an instance always runs the same branch and can be reused
     * freely. Any index outside 0 to 28 falls to the else branch, which casts the argument to Int
     * and passes it to r1.l_2.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when (caseIndex) {
        // Branches 0 to 3, 15, 22 and 24 only check the argument's type and return Unit. A wrong
        // type throws ClassCastException. A null argument also throws under the non-null casts to
        // String, Long and Int.
        0 -> {
            value as String
            Unit
        }
        1 -> {
            value as Long
            Unit
        }
        // The nullable cast lets null through, so this branch accepts null or any List and throws
        // only for other types.
        2 -> {
            value as List<*>?
            Unit
        }
        // Like branch 2, the nullable cast lets null pass; only a non-null value of another type
        // throws.
        3 -> {
            value as l1.i_2?
            Unit
        }
        4 -> {
            // The argument must be the Koin Module being built. Each following call adds one
            // definition to the module, indexed by its primary class.
            val module = value as org.koin.core.module.Module
            // Every registration has the same shape: root scope qualifier, the registered class,
            // no named qualifier, the factory lambda, Kind.Singleton and no secondary types. Koin
            // therefore creates one shared instance per class, and it can be looked up only by
            // that exact class.
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, TourCriteriaRepository::class, null, ModuleDefinitions(24), org.koin.core.definition.Kind.Singleton, emptyList())))
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, ActualizeQuoteService::class, null, ModuleDefinitions(16), org.koin.core.definition.Kind.Singleton, emptyList())))
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, SearchService::class, null, ModuleDefinitions(28), org.koin.core.definition.Kind.Singleton, emptyList())))
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, TourByIdFetcher::class, null, SearchModuleDefinitions(10), org.koin.core.definition.Kind.Singleton, emptyList())))
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, DirectoryRemoteSource::class, null, SearchModuleDefinitions(22), org.koin.core.definition.Kind.Singleton, emptyList())))
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, MainBannerFetcher::class, null, SearchModuleDefinitions(24), org.koin.core.definition.Kind.Singleton, emptyList())))
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, SignedPutRequest::class, null, SearchModuleDefinitions(25), org.koin.core.definition.Kind.Singleton, emptyList())))
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, MealsRequest::class, null, SearchModuleDefinitions(26), org.koin.core.definition.Kind.Singleton, emptyList())))
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, HotelDirectoryService::class, null, SearchModuleDefinitions(28), org.koin.core.definition.Kind.Singleton, emptyList())))
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, PingRequest::class, null, SearchModuleDefinitions(29), org.koin.core.definition.Kind.Singleton, emptyList())))
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, CreateOrderService::class, null, SearchModuleDefinitions(5), org.koin.core.definition.Kind.Singleton, emptyList())))
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, PaymentApiClient::class, null, SearchModuleDefinitions(16), org.koin.core.definition.Kind.Singleton, emptyList())))
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, ReferenceFetcher::class, null, SearchModuleDefinitions(27), org.koin.core.definition.Kind.Singleton, emptyList())))
            // The aliased NetworkModuleFactory takes a case number plus a second byte argument,
            // which is 0 in all five registrations that use it.
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, CustomerConsentsClient::class, null, SwitchFunction2(0, 0.toByte()), org.koin.core.definition.Kind.Singleton, emptyList())))
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, SignedPostRequest::class, null, SwitchFunction2(1, 0.toByte()), org.koin.core.definition.Kind.Singleton, emptyList())))
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, SignedGetRequest::class, null, SwitchFunction2(2, 0.toByte()), org.koin.core.definition.Kind.Singleton, emptyList())))
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, TourSearchRepository::class, null, SwitchFunction2(3, 0.toByte()), org.koin.core.definition.Kind.Singleton, emptyList())))
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, CriteriaRepository::class, null, SwitchFunction2(4, 0.toByte()), org.koin.core.definition.Kind.Singleton, emptyList())))
            // ModuleDefinitions and SearchModuleDefinitions are different classes, so equal
            // numbers in them, such as 28 for SearchService and HotelDirectoryService, select
            // factories from different dispatch tables.
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, ApiRepository::class, null, ModuleDefinitions(14), org.koin.core.definition.Kind.Singleton, emptyList())))
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, SearchRepository::class, null, ModuleDefinitions(15), org.koin.core.definition.Kind.Singleton, emptyList())))
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, TourSearchRemoteSource::class, null, ModuleDefinitions(17), org.koin.core.definition.Kind.Singleton, emptyList())))
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, HotelOffersRepository::class, null, ModuleDefinitions(18), org.koin.core.definition.Kind.Singleton, emptyList())))
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, DepartureCityRepository::class, null, ModuleDefinitions(19), org.koin.core.definition.Kind.Singleton, emptyList())))
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, BannerRepository::class, null, ModuleDefinitions(20), org.koin.core.definition.Kind.Singleton, emptyList())))
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, FavouritesUseCase::class, null, ModuleDefinitions(21), org.koin.core.definition.Kind.Singleton, emptyList())))
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, MealsContext::class, null, ModuleDefinitions(22), org.koin.core.definition.Kind.Singleton, emptyList())))
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, SyncDependencies::class, null, ModuleDefinitions(23), org.koin.core.definition.Kind.Singleton, emptyList())))
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, PingClient::class, null, ModuleDefinitions(25), org.koin.core.definition.Kind.Singleton, emptyList())))
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, SessionApiClient::class, null, ModuleDefinitions(26), org.koin.core.definition.Kind.Singleton, emptyList())))
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, RemoteDataSource::class, null, ModuleDefinitions(27), org.koin.core.definition.Kind.Singleton, emptyList())))
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, EncryptedApiClient::class, null, ModuleDefinitions(29), org.koin.core.definition.Kind.Singleton, emptyList())))
            // The rest of the module uses SearchModuleDefinitions. Adding a class here requires a
            // matching case in the chosen factory class, because the number picks which
            // constructor body runs when Koin resolves the singleton.
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, SearchResultRepository::class, null, SearchModuleDefinitions(0), org.koin.core.definition.Kind.Singleton, emptyList())))
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, SearchUseCase::class, null, SearchModuleDefinitions(1), org.koin.core.definition.Kind.Singleton, emptyList())))
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, SearchDB::class, null, SearchModuleDefinitions(2), org.koin.core.definition.Kind.Singleton, emptyList())))
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, HotelLoader::class, null, SearchModuleDefinitions(3), org.koin.core.definition.Kind.Singleton, emptyList())))
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, SearchDatabaseHolder::class, null, SearchModuleDefinitions(4), org.koin.core.definition.Kind.Singleton, emptyList())))
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, CountryRepository::class, null, SearchModuleDefinitions(6), org.koin.core.definition.Kind.Singleton, emptyList())))
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, CountryDao::class, null, SearchModuleDefinitions(7), org.koin.core.definition.Kind.Singleton, emptyList())))
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, HotelsDao::class, null, SearchModuleDefinitions(8), org.koin.core.definition.Kind.Singleton, emptyList())))
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, DepartureCityDao::class, null, SearchModuleDefinitions(9), org.koin.core.definition.Kind.Singleton, emptyList())))
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, AirportDao::class, null, SearchModuleDefinitions(11), org.koin.core.definition.Kind.Singleton, emptyList())))
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, FlightsDao::class, null, SearchModuleDefinitions(12), org.koin.core.definition.Kind.Singleton, emptyList())))
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, CouponDao::class, null, SearchModuleDefinitions(13), org.koin.core.definition.Kind.Singleton, emptyList())))
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, AttributesDao::class, null, SearchModuleDefinitions(14), org.koin.core.definition.Kind.Singleton, emptyList())))
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, CategoriesDao::class, null, SearchModuleDefinitions(15), org.koin.core.definition.Kind.Singleton, emptyList())))
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, PreferencesStore::class, null, SearchModuleDefinitions(17), org.koin.core.definition.Kind.Singleton, emptyList())))
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, ContactDao::class, null, SearchModuleDefinitions(18), org.koin.core.definition.Kind.Singleton, emptyList())))
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, AppDatabase::class, null, SearchModuleDefinitions(19), org.koin.core.definition.Kind.Singleton, emptyList())))
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, SummaryDao::class, null, SearchModuleDefinitions(20), org.koin.core.definition.Kind.Singleton, emptyList())))
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, SettingsDao::class, null, SearchModuleDefinitions(21), org.koin.core.definition.Kind.Singleton, emptyList())))
            module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, FaqDao::class, null, SearchModuleDefinitions(23), org.koin.core.definition.Kind.Singleton, emptyList())))
            Unit
        }
        // Branches 5 to 8 are identical: the argument only has to pass the cast to M.u, and the
        // result is built from w1_2.c(7) without using the argument.
        5 -> {
            value as M.u
            M.b_2(w1_2.c(7))
        }
        6 -> {
            value as M.u
            M.b_2(w1_2.c(7))
        }
        7 -> {
            value as M.u
            M.b_2(w1_2.c(7))
        }
        8 -> {
            value as M.u
            M.b_2(w1_2.c(7))
        }
        // Branches 9, 11, 14 and 23 return a model's own id, which makes them suitable as key
        // selectors for lists of those models.
        9 -> {
            val city = value as City2
            city.id
        }
        // Builds a composite key by concatenating the resort id and its country id with no
        // separator. For example, resort id 12 with country id 3 gives the key "123".
        10 -> {
            val resort = value as KResort
            "" + resort.id + resort.country.id
        }
        // Returns the country's id unchanged.
        11 -> {
            val country = value as DestinationCountry
            country.id
        }
        // Concatenates three ids in order: hotel, resort, country. For example, hotel 7 in resort
        // 12 of country 3 gives "7123".
        12 -> {
            val hotel = value as Hotel2
            "" + hotel.id + hotel.resort.id + hotel.country.id
        }
        // ordinal is DateVariant's zero-based position among its declared constants, so reordering
        // the declaration changes the value returned here.
        13 -> {
            val variant = value as DateVariant
            variant.ordinal
        }
        14 -> {
            val resort = value as KResort
            resort.id
        }
        // Same as branch 0, but for Int; null throws.
        15 -> {
            value as Int
            Unit
        }
        // Returns null for a null list or an empty list, because getOrNull(0) does not throw on an
        // empty list. A first element that is not a HotelDTO throws ClassCastException.
        16 -> {
            val list = value as List<*>?
            list?.let { it.getOrNull(0) as HotelDTO? }
        }
        // A null response gives null instead of an error; otherwise this returns the banks field
        // as it is.
        17 -> {
            val response = value as GetSbpBanksResponse?
            response?.banks
        }
        // Branches 18 and 19 are the same: the payment status, or null when the response is null.
        18 -> {
            val response = value as GetPaymentStatusResponseDTO?
            response?.status
        }
        19 -> {
            val response = value as GetPaymentStatusResponseDTO?
            response?.status
        }
        // Unpacks a Long holding two 32-bit float bit patterns into a two-float value.
        20 -> {
            val offset = value as D0.b_2
            val packed = offset.a
            // Bit pattern of the unspecified offset (both halves NaN)
            if ((packed and 0x7fffffff7fffffffL) != 0x7fc000007fc00000L) {
                // The high 32 bits become x. For example, packed 0x3F80000040000000 gives x =
                // 1.0f.
                val x = java.lang.Float.intBitsToFloat((packed shr 32).toInt())
                // The low 32 bits become y. With the same example, 0x40000000 gives y = 2.0f.
                val y = java.lang.Float.intBitsToFloat((offset.a and 0xffffffffL).toInt())
                B.r_2(x, y)
            } else {
                // The unspecified case returns the fixed value e0.L_2.a instead of building a new
                // B.r_2.
                e0.L_2.a
            }
        }
        // The inverse of branch 20: packs x into the high 32 bits and y into the low 32 bits of
        // one Long.
        21 -> {
            val vector = value as B.r_2
            val x = vector.a
            val y = vector.b
            // Raw bits keep the exact NaN payloads. The 0xffffffffL mask stops sign extension: for
            // y = -1.0f the bits 0xBF800000 would otherwise widen to 0xFFFFFFFFBF800000 and
            // overwrite x's half.
            val packed = (java.lang.Float.floatToRawIntBits(x).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(y).toLong() and 0xffffffffL)
            D0.b_2(packed)
        }
        // Same as branch 2, but for app.mapping.A_2; null is accepted.
        22 -> {
            value as app.mapping.A_2?
            Unit
        }
        // Returns the id of the Full model.
        23 -> {
            val full = value as Full
            full.id
        }
        // Same as branch 15; a null or non-Int argument throws.
        24 -> {
            value as Int
            Unit
        }
        // Returns a Boolean that is true whenever the value is not a g1.t_2. Because null is not
        // an instance of any type, a null argument also gives true.
        25 -> (value as g1.b_2?) !is g1.t_2
        // Builds the prefix "[", range.b and ", " here, then hands range.c and the closing ')' to
        // Strings.appendAndFinish. For b = 1 the prefix is "[1, ".
        26 -> {
            val range = value as g1.q_2
            Strings.appendAndFinish(StringBuilder("[").append(range.b).append(", "), range.c, ')')
        }
        // Restores four optional values from a saved list. The list must have at least four
        // entries, or list[3] throws IndexOutOfBoundsException.
        27 -> {
            val list = value as List<Any?>
            val first = list[0]
            val saver = app.factories.E_2.i
            // The same restore function is used for all four entries, and its result is cast to
            // app.factories.G_2?. A different result type throws ClassCastException.
            val restore = saver.c_3 as Function1<Any?, Any?>
            // Both false and null mark an absent entry and become null without calling the restore
            // function. Any other value is restored.
            val firstStyle = if (first == false || first == null) null else restore.invoke(first) as app.factories.G_2?
            val second = list[1]
            val secondStyle = if (second == false || second == null) null else restore.invoke(second) as app.factories.G_2?
            val third = list[2]
            val thirdStyle = if (third == false || third == null) null else restore.invoke(third) as app.factories.G_2?
            val fourth = list[3]
            // The condition is written inverted compared with the three lines above, but it keeps
            // the same rule: false or null gives null.
            val fourthStyle = if (fourth != false && fourth != null) restore.invoke(fourth) as app.factories.G_2? else null
            app.factories.M_2(firstStyle, secondStyle, thirdStyle, fourthStyle)
        }
        // Rebuilds a g1.g_2 from a two-entry list: index 0 holds the text and index 1 holds the
        // saved item list.
        28 -> {
            val list = value as List<Any?>
            val second = list[1]
            val saver = app.factories.E_2.b
            // As in branch 27, false or null at index 1 gives null items. Otherwise the E_2.b
            // restore function must return a List or null, or the cast throws.
            val items = if (second == false || second == null) null else (saver.c_3 as Function1<Any?, Any?>).invoke(second) as List<*>?
            val text = list[0] as String?
            g1.g_2(items, text!!)
        }
        else -> r1.l_2(value as Int)
    }
}
