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
import app.dispatch5.SwitchFunction2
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
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when (caseIndex) {
        0 -> {
            // The cast throws ClassCastException for any value that is not a String, null
            // included. The case returns only Unit.
            value as String
            Unit
        }
        1 -> {
            value as Long
            Unit
        }
        2 -> {
            // A nullable target lets null pass the cast. Only a value of another type throws.
            value as List<*>?
            Unit
        }
        3 -> {
            value as l1.i_2?
            Unit
        }
        4 -> {
            // Every class here is registered as a Singleton. Each factory's integer selects the
            // body that builds it, so changing an index changes what is built for that class.
            val module = value as ce.a_2
            module.a(ae.d_2(Zd.a_2(fe.a_2.e, TourCriteriaRepository::class, ModuleDefinitions(24), Zd.b_2.Singleton, lc.D_2.a)))
            module.a(ae.d_2(Zd.a_2(fe.a_2.e, ActualizeQuoteService::class, ModuleDefinitions(16), Zd.b_2.Singleton, lc.D_2.a)))
            module.a(ae.d_2(Zd.a_2(fe.a_2.e, SearchService::class, ModuleDefinitions(28), Zd.b_2.Singleton, lc.D_2.a)))
            module.a(ae.d_2(Zd.a_2(fe.a_2.e, TourByIdFetcher::class, SearchModuleDefinitions(10), Zd.b_2.Singleton, lc.D_2.a)))
            module.a(ae.d_2(Zd.a_2(fe.a_2.e, DirectoryRemoteSource::class, SearchModuleDefinitions(22), Zd.b_2.Singleton, lc.D_2.a)))
            module.a(ae.d_2(Zd.a_2(fe.a_2.e, MainBannerFetcher::class, SearchModuleDefinitions(24), Zd.b_2.Singleton, lc.D_2.a)))
            module.a(ae.d_2(Zd.a_2(fe.a_2.e, SignedPutRequest::class, SearchModuleDefinitions(25), Zd.b_2.Singleton, lc.D_2.a)))
            module.a(ae.d_2(Zd.a_2(fe.a_2.e, MealsRequest::class, SearchModuleDefinitions(26), Zd.b_2.Singleton, lc.D_2.a)))
            module.a(ae.d_2(Zd.a_2(fe.a_2.e, HotelDirectoryService::class, SearchModuleDefinitions(28), Zd.b_2.Singleton, lc.D_2.a)))
            module.a(ae.d_2(Zd.a_2(fe.a_2.e, PingRequest::class, SearchModuleDefinitions(29), Zd.b_2.Singleton, lc.D_2.a)))
            module.a(ae.d_2(Zd.a_2(fe.a_2.e, CreateOrderService::class, SearchModuleDefinitions(5), Zd.b_2.Singleton, lc.D_2.a)))
            module.a(ae.d_2(Zd.a_2(fe.a_2.e, PaymentApiClient::class, SearchModuleDefinitions(16), Zd.b_2.Singleton, lc.D_2.a)))
            module.a(ae.d_2(Zd.a_2(fe.a_2.e, ReferenceFetcher::class, SearchModuleDefinitions(27), Zd.b_2.Singleton, lc.D_2.a)))
            // Here the class is chosen by the first SwitchFunction2 argument, and the byte is 0 in
            // every registration.
            module.a(ae.d_2(Zd.a_2(fe.a_2.e, CustomerConsentsClient::class, SwitchFunction2(0, 0.toByte()), Zd.b_2.Singleton, lc.D_2.a)))
            module.a(ae.d_2(Zd.a_2(fe.a_2.e, SignedPostRequest::class, SwitchFunction2(1, 0.toByte()), Zd.b_2.Singleton, lc.D_2.a)))
            module.a(ae.d_2(Zd.a_2(fe.a_2.e, SignedGetRequest::class, SwitchFunction2(2, 0.toByte()), Zd.b_2.Singleton, lc.D_2.a)))
            module.a(ae.d_2(Zd.a_2(fe.a_2.e, TourSearchRepository::class, SwitchFunction2(3, 0.toByte()), Zd.b_2.Singleton, lc.D_2.a)))
            module.a(ae.d_2(Zd.a_2(fe.a_2.e, CriteriaRepository::class, SwitchFunction2(4, 0.toByte()), Zd.b_2.Singleton, lc.D_2.a)))
            module.a(ae.d_2(Zd.a_2(fe.a_2.e, ApiRepository::class, ModuleDefinitions(14), Zd.b_2.Singleton, lc.D_2.a)))
            module.a(ae.d_2(Zd.a_2(fe.a_2.e, SearchRepository::class, ModuleDefinitions(15), Zd.b_2.Singleton, lc.D_2.a)))
            module.a(ae.d_2(Zd.a_2(fe.a_2.e, TourSearchRemoteSource::class, ModuleDefinitions(17), Zd.b_2.Singleton, lc.D_2.a)))
            module.a(ae.d_2(Zd.a_2(fe.a_2.e, HotelOffersRepository::class, ModuleDefinitions(18), Zd.b_2.Singleton, lc.D_2.a)))
            module.a(ae.d_2(Zd.a_2(fe.a_2.e, DepartureCityRepository::class, ModuleDefinitions(19), Zd.b_2.Singleton, lc.D_2.a)))
            module.a(ae.d_2(Zd.a_2(fe.a_2.e, BannerRepository::class, ModuleDefinitions(20), Zd.b_2.Singleton, lc.D_2.a)))
            module.a(ae.d_2(Zd.a_2(fe.a_2.e, FavouritesUseCase::class, ModuleDefinitions(21), Zd.b_2.Singleton, lc.D_2.a)))
            module.a(ae.d_2(Zd.a_2(fe.a_2.e, MealsContext::class, ModuleDefinitions(22), Zd.b_2.Singleton, lc.D_2.a)))
            module.a(ae.d_2(Zd.a_2(fe.a_2.e, SyncDependencies::class, ModuleDefinitions(23), Zd.b_2.Singleton, lc.D_2.a)))
            module.a(ae.d_2(Zd.a_2(fe.a_2.e, PingClient::class, ModuleDefinitions(25), Zd.b_2.Singleton, lc.D_2.a)))
            module.a(ae.d_2(Zd.a_2(fe.a_2.e, SessionApiClient::class, ModuleDefinitions(26), Zd.b_2.Singleton, lc.D_2.a)))
            module.a(ae.d_2(Zd.a_2(fe.a_2.e, RemoteDataSource::class, ModuleDefinitions(27), Zd.b_2.Singleton, lc.D_2.a)))
            module.a(ae.d_2(Zd.a_2(fe.a_2.e, EncryptedApiClient::class, ModuleDefinitions(29), Zd.b_2.Singleton, lc.D_2.a)))
            module.a(ae.d_2(Zd.a_2(fe.a_2.e, SearchResultRepository::class, SearchModuleDefinitions(0), Zd.b_2.Singleton, lc.D_2.a)))
            module.a(ae.d_2(Zd.a_2(fe.a_2.e, SearchUseCase::class, SearchModuleDefinitions(1), Zd.b_2.Singleton, lc.D_2.a)))
            module.a(ae.d_2(Zd.a_2(fe.a_2.e, SearchDB::class, SearchModuleDefinitions(2), Zd.b_2.Singleton, lc.D_2.a)))
            module.a(ae.d_2(Zd.a_2(fe.a_2.e, HotelLoader::class, SearchModuleDefinitions(3), Zd.b_2.Singleton, lc.D_2.a)))
            module.a(ae.d_2(Zd.a_2(fe.a_2.e, SearchDatabaseHolder::class, SearchModuleDefinitions(4), Zd.b_2.Singleton, lc.D_2.a)))
            module.a(ae.d_2(Zd.a_2(fe.a_2.e, CountryRepository::class, SearchModuleDefinitions(6), Zd.b_2.Singleton, lc.D_2.a)))
            module.a(ae.d_2(Zd.a_2(fe.a_2.e, CountryDao::class, SearchModuleDefinitions(7), Zd.b_2.Singleton, lc.D_2.a)))
            module.a(ae.d_2(Zd.a_2(fe.a_2.e, HotelsDao::class, SearchModuleDefinitions(8), Zd.b_2.Singleton, lc.D_2.a)))
            module.a(ae.d_2(Zd.a_2(fe.a_2.e, DepartureCityDao::class, SearchModuleDefinitions(9), Zd.b_2.Singleton, lc.D_2.a)))
            module.a(ae.d_2(Zd.a_2(fe.a_2.e, AirportDao::class, SearchModuleDefinitions(11), Zd.b_2.Singleton, lc.D_2.a)))
            module.a(ae.d_2(Zd.a_2(fe.a_2.e, FlightsDao::class, SearchModuleDefinitions(12), Zd.b_2.Singleton, lc.D_2.a)))
            module.a(ae.d_2(Zd.a_2(fe.a_2.e, CouponDao::class, SearchModuleDefinitions(13), Zd.b_2.Singleton, lc.D_2.a)))
            module.a(ae.d_2(Zd.a_2(fe.a_2.e, AttributesDao::class, SearchModuleDefinitions(14), Zd.b_2.Singleton, lc.D_2.a)))
            module.a(ae.d_2(Zd.a_2(fe.a_2.e, CategoriesDao::class, SearchModuleDefinitions(15), Zd.b_2.Singleton, lc.D_2.a)))
            module.a(ae.d_2(Zd.a_2(fe.a_2.e, PreferencesStore::class, SearchModuleDefinitions(17), Zd.b_2.Singleton, lc.D_2.a)))
            module.a(ae.d_2(Zd.a_2(fe.a_2.e, ContactDao::class, SearchModuleDefinitions(18), Zd.b_2.Singleton, lc.D_2.a)))
            module.a(ae.d_2(Zd.a_2(fe.a_2.e, AppDatabase::class, SearchModuleDefinitions(19), Zd.b_2.Singleton, lc.D_2.a)))
            module.a(ae.d_2(Zd.a_2(fe.a_2.e, SummaryDao::class, SearchModuleDefinitions(20), Zd.b_2.Singleton, lc.D_2.a)))
            module.a(ae.d_2(Zd.a_2(fe.a_2.e, SettingsDao::class, SearchModuleDefinitions(21), Zd.b_2.Singleton, lc.D_2.a)))
            module.a(ae.d_2(Zd.a_2(fe.a_2.e, FaqDao::class, SearchModuleDefinitions(23), Zd.b_2.Singleton, lc.D_2.a)))
            Unit
        }
        5 -> {
            // Cases 5 to 8 cast the argument only to check its type, and all return the same
            // M.b_2(w1_2.c(7)).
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
        9 -> {
            val city = value as City2
            city.id
        }
        10 -> {
            // The "" prefix makes this string concatenation whatever the id types are. No
            // separator is added, so resort 5 in country 7 gives "57".
            val resort = value as KResort
            "" + resort.id + resort.country.id
        }
        11 -> {
            val country = value as DestinationCountry
            country.id
        }
        12 -> {
            // The hotel, resort and country ids are joined the same way, with no separator.
            val hotel = value as Hotel2
            "" + hotel.id + hotel.resort.id + hotel.country.id
        }
        13 -> {
            val variant = value as DateVariant
            // An ordinal follows declaration order, so reordering the DateVariant constants
            // changes this value.
            variant.ordinal
        }
        14 -> {
            val resort = value as KResort
            resort.id
        }
        15 -> {
            // This matches case 24: an Int check with a Unit result.
            value as Int
            Unit
        }
        16 -> {
            val list = value as List<*>?
            list?.let { lc.B_2.L(0, it) as HotelDTO? }
        }
        17 -> {
            // A null response gives null, not an empty bank list.
            val response = value as GetSbpBanksResponse?
            response?.banks
        }
        18 -> {
            // Cases 18 and 19 behave the same, and a null response gives a null status.
            val response = value as GetPaymentStatusResponseDTO?
            response?.status
        }
        19 -> {
            val response = value as GetPaymentStatusResponseDTO?
            response?.status
        }
        20 -> {
            val offset = value as D0.b_2
            val packed = offset.a
            // Bit pattern of the unspecified offset (both halves NaN)
            if ((packed and 0x7fffffff7fffffffL) != 0x7fc000007fc00000L) {
                // The high 32 bits hold x and the low 32 bits hold y, each as raw float bits. For
                // example, packed 0x3F80000040000000 gives x = 1.0f and y = 2.0f.
                val x = java.lang.Float.intBitsToFloat((packed shr 32).toInt())
                val y = java.lang.Float.intBitsToFloat((offset.a and 0xffffffffL).toInt())
                B.r_2(x, y)
            } else {
                e0.L_2.a
            }
        }
        21 -> {
            val vector = value as B.r_2
            val x = vector.a
            val y = vector.b
            // The mask on y is needed because toLong() sign-extends. Without it, a negative y such
            // as -2.0f (0xC0000000) would set every high bit and wipe out x. With it, x = 1.0f and
            // y = -2.0f pack to 0x3F800000C0000000. This layout must stay the exact inverse of the
            // unpacking in case 20.
            val packed = (java.lang.Float.floatToRawIntBits(x).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(y).toLong() and 0xffffffffL)
            D0.b_2(packed)
        }
        22 -> {
            value as app.mapping.A_2?
            Unit
        }
        23 -> {
            val full = value as Full
            full.id
        }
        24 -> {
            value as Int
            Unit
        }
        // A null value also returns true, since null is never an instance of g1.t_2.
        25 -> (value as g1.b_2?) !is g1.t_2
        26 -> {
            val range = value as g1.q_2
            // The builder already holds "[" then range.b then ", " before range.c and ')' are
            // handed to appendAndFinish.
            Strings.appendAndFinish(StringBuilder("[").append(range.b).append(", "), range.c, ')')
        }
        27 -> {
            val list = value as List<Any?>
            val first = list[0]
            val saver = app.factories.E_2.i
            val restore = saver.c_3 as Function1<Any?, Any?>
            // The list must hold at least four entries, or list[3] throws
            // IndexOutOfBoundsException. A slot holding false or null stands for an absent style
            // and is never passed to restore.
            val firstStyle = if (first == false || first == null) null else restore.invoke(first) as app.factories.G_2?
            val second = list[1]
            val secondStyle = if (second == false || second == null) null else restore.invoke(second) as app.factories.G_2?
            val third = list[2]
            val thirdStyle = if (third == false || third == null) null else restore.invoke(third) as app.factories.G_2?
            val fourth = list[3]
            // The test is written the other way round, but the rule is the same as for the first
            // three slots: false or null gives null.
            val fourthStyle = if (fourth != false && fourth != null) restore.invoke(fourth) as app.factories.G_2? else null
            app.factories.M_2(firstStyle, secondStyle, thirdStyle, fourthStyle)
        }
        28 -> {
            val list = value as List<Any?>
            val second = list[1]
            val saver = app.factories.E_2.b
            // list[1] follows the same false-or-null rule as case 27. list[0] must be a non-null
            // String, because the !! below throws NullPointerException on null.
            val items = if (second == false || second == null) null else (saver.c_3 as Function1<Any?, Any?>).invoke(second) as List<*>?
            val text = list[0] as String?
            g1.g_2(items, text!!)
        }
        else -> r1.l_2(value as Int)
    }
}
