package dao

import androidx.room.RoomDatabase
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

/*
 * The search database's DAO types under the names SearchDB declares them by, joined to the DAO
 * classes of app.destinations2 (the order app.search.db.SearchDaoFactory builds them in). The
 * *_Impl names are what SearchDB_Impl constructs: the DAO class itself, given the database.
 */
typealias TourCriteriaDao = HotelLoader
typealias TourCriteriaDao_Impl = HotelLoader
typealias PostTourCriteriaDao = SearchDatabaseHolder
typealias PostTourCriteriaDao_Impl = SearchDatabaseHolder
typealias DepartureCitiesDao = DepartureCityDao
typealias DepartureCitiesDao_Impl = DepartureCityDao
typealias HotelsDao_Impl = HotelsDao
typealias DestinationCountriesDao = CountryDao
typealias DestinationCountriesDao_Impl = CountryDao
typealias DisabledCountriesDao = CountryRepository
typealias DisabledCountriesDao_Impl = CountryRepository
typealias BannersDao = AirportDao
typealias BannersDao_Impl = AirportDao
typealias MealsDao = CouponDao
typealias MealsDao_Impl = CouponDao
typealias HotelAttributesDao = AttributesDao
typealias HotelAttributesDao_Impl = AttributesDao
typealias HotelCategoriesDao = CategoriesDao
typealias HotelCategoriesDao_Impl = CategoriesDao

typealias LotteriesDao = FlightsDao
typealias ToursDao = PreferencesStore
typealias HotelOffersDao = ContactDao
typealias LegsDao = AppDatabase
typealias SimpleRoutesDao = SummaryDao
typealias TransfersDao = SettingsDao
typealias TourLegsCrossRefDao = FaqDao

/* These DAOs hold no queries, so they are built without the database. */
fun LotteriesDao_Impl(database: RoomDatabase) = FlightsDao()
fun ToursDao_Impl(database: RoomDatabase) = PreferencesStore()
fun HotelOffersDao_Impl(database: RoomDatabase) = ContactDao()
fun LegsDao_Impl(database: RoomDatabase) = AppDatabase()
fun SimpleRoutesDao_Impl(database: RoomDatabase) = SummaryDao()
fun TransfersDao_Impl(database: RoomDatabase) = SettingsDao()
fun TourLegsCrossRefDao_Impl(database: RoomDatabase) = FaqDao()
