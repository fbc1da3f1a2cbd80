/*
 * Room row recording one tour search: city, ranges for nights, price and check-in, party sizes and
 * filters, with lists held as serialized text.
 */
package ru.zalrorio.feature_search.data.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room generates criteriaId when a row is inserted with 0, and nothing here checks that a range's
 * from value is at most its to value.
 */
@Entity
data class TourCriteriaDBEntity(
    @PrimaryKey(autoGenerate = true) val criteriaId: Int,
    val searchTimeMillis: Long,
    val cityId: Int, val cityName: String,
    val countriesJson: String,
    val hotelId: Int?,
    val nightRangeFrom: Int,
    val nightRangeTo: Int,
    val adultsCount: Int,
    val kidsCount: Int,
    val infantsCount: Int,
    val kidsAgesJson: String,
    val resortsJson: String,
    val mealsJson: String,
    val operatorJson: String?,
    val hotelsCategoriesJson: String,
    val checkInDateRangeFromMillis: Long,
    val checkInDateRangeToMillis: Long,
    val priceRangeFrom: Int,
    val priceRangeTo: Int,
    val searchType: Int,
    val hotDateVariant: String,
    val directFlight: Boolean,
    val block: Boolean,
)
