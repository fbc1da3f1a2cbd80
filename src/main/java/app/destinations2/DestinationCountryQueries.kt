package app.destinations2

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import ru.zalrorio.feature_search.data.db.entities.DestinationCountryDBEntity

/*
 * The destination_countries table of the search database (the columns SearchDB_Impl creates),
 * through the countries DAO: the countries of one search type in their order, one country, and
 * the replacing of the whole table with a fresh list.
 */

/** The countries of the search type ([searchType] is SearchType.id), by their position. */
suspend fun CountryDao.getDestinationCountries(searchType: Int): List<DestinationCountryDBEntity> =
    performSuspending(db, true, false) { connection ->
        val statement = connection.prepare("SELECT * FROM destination_countries WHERE searchType = ? ORDER BY position")
        try {
            statement.bindLong(1, searchType.toLong())
            val result = ArrayList<DestinationCountryDBEntity>()
            while (statement.step()) {
                result += statement.readDestinationCountry()
            }
            result
        } finally {
            statement.close()
        }
    }

/** The country [id] of the search type, or null when the table has none. */
suspend fun CountryDao.getDestinationCountry(id: Int, searchType: Int): DestinationCountryDBEntity? =
    performSuspending(db, true, false, DestinationCountryLoader(id, searchType))

/** Replaces every stored country with [countries], in one transaction. */
suspend fun CountryDao.replaceDestinationCountries(countries: List<DestinationCountryDBEntity>) {
    val insertAdapter = EntityInsertAdapter(2)
    performSuspending(db, false, true) { connection ->
        val statement = connection.prepare("DELETE FROM destination_countries")
        try {
            statement.step()
        } finally {
            statement.close()
        }
        insertAdapter.insert(connection, countries)
    }
}

/** The row the statement stands on, by column name. */
private fun SQLiteStatement.readDestinationCountry(): DestinationCountryDBEntity {
    fun int(name: String) = getLong(getColumnIndexOrThrow(this, name)).toInt()
    fun bool(name: String) = getLong(getColumnIndexOrThrow(this, name)) != 0L
    fun text(name: String) = getText(getColumnIndexOrThrow(this, name))
    return DestinationCountryDBEntity(
        id = int("id"),
        searchType = int("searchType"),
        position = int("position"),
        isPopular = bool("isPopular"),
        name = text("name"),
        visaDays = int("visaDays"),
        isVisaRequired = bool("isVisaRequired"),
        isVisaOnline = bool("isVisaOnline"),
        capitalCheckInDateFrom = text("capitalCheckInDateFrom"),
        capitalCheckInDateTo = text("capitalCheckInDateTo"),
        capitalNightFrom = int("capitalNightFrom"),
        capitalNightTo = int("capitalNightTo"),
        capitalPriceFrom = int("capitalPriceFrom"),
        capitalPriceTo = int("capitalPriceTo"),
        capitalAdultsCount = int("capitalAdultsCount"),
        capitalKidsCount = int("capitalKidsCount"),
        capitalInfantsCount = int("capitalInfantsCount"),
        capitalKidsAgesJson = text("capitalKidsAgesJson"),
        capitalMealsIdsJson = text("capitalMealsIdsJson"),
        capitalHotelCategoriesIds = text("capitalHotelCategoriesIds"),
        regionCheckInDateFrom = text("regionCheckInDateFrom"),
        regionCheckInDateTo = text("regionCheckInDateTo"),
        regionNightFrom = int("regionNightFrom"),
        regionNightTo = int("regionNightTo"),
        regionPriceFrom = int("regionPriceFrom"),
        regionPriceTo = int("regionPriceTo"),
        regionAdultsCount = int("regionAdultsCount"),
        regionKidsCount = int("regionKidsCount"),
        regionInfantsCount = int("regionInfantsCount"),
        regionKidsAgesJson = text("regionKidsAgesJson"),
        regionMealsIdsJson = text("regionMealsIdsJson"),
        regionHotelCategoriesIds = text("regionHotelCategoriesIds"),
    )
}
