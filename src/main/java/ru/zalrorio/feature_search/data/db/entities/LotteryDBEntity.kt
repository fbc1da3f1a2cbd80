/*
 * Room row for one lottery offer, holding coupon, tour, hotel and review details as flat columns.
 */
package ru.zalrorio.feature_search.data.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Every column besides the key is nullable, so readers must handle null for each one.
 */
@Entity
data class LotteryDBEntity(
    @PrimaryKey val id: Int?,
    val price: Int?,
    val couponAmount: Int?,
    val bannerUrl: String?,
    val operatorId: Int?,
    val operatorName: String?,
    val direction: String?,
    val meal: String?,
    val touristGroup: String?,
    val nights: Int?,
    val tourPrice: Int?,
    val endDateTime: String?,
    val link: String?,
    val hotelName: String?,
    val cityName: String?,
    val countryName: String?,
    val reviewsQuantity: Int?,
    val reviewsText: String?,
    val stars: Int?,
    val rating: Double?
)
