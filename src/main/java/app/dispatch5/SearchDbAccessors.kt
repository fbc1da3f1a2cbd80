package app.dispatch5

import ru.zalrorio.feature_search.data.db.SearchDB

/*
 * The DAO accessors of the search database under the names the search module definitions call,
 * each giving the DAO the search module (app.ui.content.DispatchFunction(4)) registers for that
 * definition: SearchModuleDefinitions(3) is bound to HotelLoader, the tour-criteria DAO
 * (dao.TourCriteriaDao), and so on.
 */
fun SearchDB.countryDao() = tourCriteriaDao()
fun SearchDB.cityDao() = postTourCriteriaDao()
fun SearchDB.hotelDao() = disabledCountriesDao()
fun SearchDB.resortDao() = destinationCountriesDao()
fun SearchDB.mealDao() = hotelsDao()
fun SearchDB.operatorDao() = departureCitiesDao()
fun SearchDB.departureCityDao() = bannersDao()
fun SearchDB.searchHistoryDao() = lotteriesDao()
fun SearchDB.tourDao() = mealsDao()
fun SearchDB.hotelCategoryDao() = hotelAttributesDao()
fun SearchDB.filterDao() = hotelCategoriesDao()
fun SearchDB.favoriteDao() = toursDao()
fun SearchDB.recentSearchDao() = hotelOffersDao()
fun SearchDB.priceCalendarDao() = legsDao()
fun SearchDB.regionDao() = simpleRoutesDao()
fun SearchDB.nightsDao() = transfersDao()
fun SearchDB.touristDao() = tourLegsCrossRefDao()
