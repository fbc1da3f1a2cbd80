package app.search7

import android.content.Context
import androidx.room.util.performSuspending
import app.destinations2.HotelLoader
import app.model.ext.CheckoutNavigator
import app.search4.MainSearchState
import app.search4.params
import app.travel.model.Country2
import app.travel.model.KHotelCategory
import app.travel.model.KOperator
import app.travel.model.KResort
import app.travel.model.Meal2
import app.travel.model.TourCriteria2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/** The feature switches the search screens are handed (none of them reads one yet). */
class FeatureFlagsSync

/**
 * Starts a search of the main form: its criteria are stored in the search database (the
 * tour_criteria table the results screen reads them from) and the results of that row opened.
 */
class SearchLauncher(private val criteriaDao: HotelLoader) {
    private val json = Json { ignoreUnknownKeys = true }

    suspend fun launch(state: MainSearchState, navigator: CheckoutNavigator, context: Context) {
        val criteria = state.params
        val id = withContext(Dispatchers.IO) { save(criteria) }
        navigator.openMainSearch(context, id, criteria.searchType.id)
    }

    /** Stores the criteria as a new row and gives its id. */
    suspend fun save(criteria: TourCriteria2): Int = performSuspending(criteriaDao.database, false, true) { connection ->
        val insert = connection.prepare(
            "INSERT INTO tour_criteria (searchTimeMillis, cityId, cityName, countriesJson, hotelId, nightRangeFrom, " +
                "nightRangeTo, adultsCount, kidsCount, infantsCount, kidsAgesJson, resortsJson, mealsJson, operatorJson, " +
                "hotelsCategoriesJson, checkInDateRangeFromMillis, checkInDateRangeToMillis, priceRangeFrom, priceRangeTo, " +
                "searchType, hotDateVariant, directFlight, block) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        )
        val zone = TimeZone.currentSystemDefault()
        try {
            var index = 0
            fun long(value: Long) = insert.bindLong(++index, value)
            fun text(value: String?) = if (value == null) insert.bindNull(++index) else insert.bindText(++index, value)
            long(System.currentTimeMillis())
            long(criteria.departureCity.id.toLong())
            text(criteria.departureCity.name)
            text(json.encodeToString(ListSerializer(Country2.serializer()), criteria.countries))
            if (criteria.hotel == null) insert.bindNull(++index) else long(criteria.hotel.id.toLong())
            long(criteria.nightRange.from.toLong())
            long(criteria.nightRange.to.toLong())
            long(criteria.touristGroup.adultsCount.toLong())
            long(criteria.touristGroup.kidsCount.toLong())
            long(criteria.touristGroup.infantsCount.toLong())
            text(json.encodeToString(ListSerializer(Int.serializer()), criteria.touristGroup.kidsAges))
            text(json.encodeToString(ListSerializer(KResort.serializer()), criteria.resorts))
            text(json.encodeToString(ListSerializer(Meal2.serializer()), criteria.meals))
            text(criteria.operator?.let { json.encodeToString(KOperator.serializer(), it) })
            text(json.encodeToString(ListSerializer(KHotelCategory.serializer()), criteria.hotelsCategories))
            long(criteria.checkInDateRange.from.atStartOfDayIn(zone).toEpochMilliseconds())
            long(criteria.checkInDateRange.to.atStartOfDayIn(zone).toEpochMilliseconds())
            long(criteria.priceRange.from.toLong())
            long(criteria.priceRange.to.toLong())
            long(criteria.searchType.id.toLong())
            text(criteria.hotDateVariant.name)
            long(if (criteria.directFlight) 1 else 0)
            long(if (criteria.block) 1 else 0)
            insert.step()
        } finally {
            insert.close()
        }
        val rowId = connection.prepare("SELECT last_insert_rowid()")
        try {
            rowId.step()
            rowId.getLong(0).toInt()
        } finally {
            rowId.close()
        }
    }
}
