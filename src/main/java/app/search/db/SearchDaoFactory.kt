/*
 * Maps an integer kind to a new data-access object each time invoke is called, so the factory can
 * be passed wherever a Function0 is expected. Kinds 0 to 15 each pick one class; every other
 * value, negatives included, falls through to CountryRepository. Only some constructors receive
 * db: FlightsDao, PreferencesStore, ContactDao, AppDatabase, SummaryDao, SettingsDao and FaqDao
 * are built without it.
 */
package app.search.db

import ru.zalrorio.feature_search.data.db.SearchDB_Impl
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

// Creates the DAO selected by kind; any kind above 15 gives a CountryRepository.
class SearchDaoFactory(val db: SearchDB_Impl, val kind: Int) : Function0<Any> {
    /**
     * A new instance is created on every call; nothing is cached between calls.
     */
    override fun invoke(): Any {
        return when (kind) {
            0 -> HotelLoader(db)
            1 -> CountryDao(db)
            2 -> HotelsDao(db)
            3 -> DepartureCityDao(db)
            4 -> AirportDao(db)
            5 -> FlightsDao()
            6 -> CouponDao(db)
            7 -> AttributesDao(db)
            8 -> CategoriesDao(db)
            9 -> PreferencesStore()
            10 -> ContactDao()
            11 -> AppDatabase()
            12 -> SummaryDao()
            13 -> SettingsDao()
            14 -> FaqDao()
            15 -> SearchDatabaseHolder(db)
            else -> CountryRepository(db)
        }
    }
}
