/*
 * Room row for one hotel offer, with price, nights and flags as columns, and nested room, meal,
 * operator and payment data as serialized text.
 */
package ru.zalrorio.feature_search.data.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * No foreign key is declared, so Room never checks that hotelId matches a stored hotel.
 */
@Entity
data class HotelOfferDBEntity(
    @PrimaryKey val hotelOfferId: String,
    val price: Int,
    val checkInDateMillis: Long,
    val touristGroupJson: String,
    val hotelAvailable: Int,
    val isMedicalInsurance: Boolean,
    val maxHistoricalPrice: Int,
    val isCashbackAvailable: Boolean,
    val discount: Int,
    val nights: Int,
    val passportType: String,
    val cancellationPolicyJson: String,
    val hotelId: Int,
    val roomJson: String,
    val mealJson: String,
    val countryJson: String,
    val resortJson: String,
    val hotelCategoryJson: String,
    val operatorJson: String,
    val firstPaymentDefinitionsJson: String
)
