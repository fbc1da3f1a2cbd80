/*
 * Room row for one flight leg, holding times, flight number, airports and flight duration.
 */
package ru.zalrorio.feature_search.data.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Keyed by the string legId, with the tariff kept as serialized text.
 */
@Entity
data class LegDBEntity(
    @PrimaryKey val legId: String,
    val departureDateTimeMillis: Long,
    val arrivalDateTimeMillis: Long,
    val flightNumber: String,
    val airlineId: String,
    val airportDepartureId: Int,
    val airportArrivalId: Int,
    val flightType: Int,
    val flightTimeInMinutes: Int,
    val tariffJson: String
)
