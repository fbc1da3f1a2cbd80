/*
 * Room table row for one hotel, flattening resort, country, coordinates, distances and reviews
 * into columns and keeping attributes, types and photos as serialized text.
 */
package ru.zalrorio.feature_search.data.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The id key is supplied by the caller, not generated, and rating, beach line, placement and build
 * years may be null.
 */
@Entity
data class HotelDBEntity(
    @PrimaryKey val id: Int,
    val name: String,
    val resortId: Int,
    val resortName: String,
    val countryId: Int,
    val countryName: String,
    val hotelCategoryId: Int,
    val coordinatesLat: Double,
    val coordinatesLon: Double,
    val airportDistance: Int,
    val beachDistance: Int,
    val beachMaxDistance: Int,
    val liftDistance: Int,
    val centerDistance: Int,
    val rating: Double?,
    val attributesJson: String,
    val beachLine: Int?,
    val reviewsNumber: Int,
    val reviewsSource: String,
    val typesJson: String,
    val placement: Int?,
    val ordersNumber: Int,
    val builtYear: Int?,
    val renovationYear: Int?,
    val cover: String?,
    val photosJson: String
)
