package app.destinations2

/*
 * The DAO names the module definitions pass to the repositories, joined to the DAOs the search
 * module registers that those repositories take in the same position (DepartureCityRepository
 * takes a DepartureCityDao, MealsContext a CouponDao, SyncDependencies AttributesDao and
 * CategoriesDao).
 */
typealias FlightDestinationsDao = DepartureCityDao
typealias AirTicketsDestinationsDao = CouponDao
typealias BusDestinationsDao = AttributesDao
typealias BusStationsDao = CategoriesDao

/** The hotel-offers DAO of the search database (dao.HotelOffersDao). */
typealias HotelOffersDao = ContactDao

/* The destination countries' and disabled countries' DAOs under the names the module definitions
 * pass to the search repository (app.cities.SearchRepository). */
typealias TravelTaskLogisticsDao = CountryDao
typealias TravelTaskPeopleDao = CountryRepository
