/*
 * Room row for one tour result: price, check-in, nights, tax, transfer and flight type as columns,
 * and room, city, meal, operator, airline and tariff data as serialized text.
 */
package ru.zalrorio.feature_search.data.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * tourId is supplied, not generated, and hotelId is a plain value with no declared foreign key.
 */
@Entity
data class TourDBEntity(
    @PrimaryKey val tourId: String,
    val price: Int,
    val checkInDateMillis: Long,
    val touristGroupJson: String,
    val hotelAvailable: Int,
    val isMedicalInsurance: Boolean,
    val maxHistoricalPrice: Int,
    val isCashbackAvailable: Boolean,
    val discount: Int,
    val tourNights: Int,
    val hotelNights: Int,
    val oilTax: Int,
    val transferType: Int,
    val flightType: Int,
    val isCancellationFree: Boolean,
    val roomJson: String,
    val departureCityJson: String,
    val mealJson: String,
    val countryJson: String,
    val resortJson: String,
    val hotelCategoryJson: String,
    val operatorJson: String,
    val hotelId: Int,
    val firstPaymentDefinitionsJson: String,
    val airlinesJson: String,
    val airportsJson: String,
    val tariffsJson: String
)
