/*
 * Room row for one transfer option at a resort, with its airport held as serialized text.
 */
package ru.zalrorio.feature_search.data.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Only the key, type, resort and airport are non-null, and price, times and availability are
 * stored as strings.
 */
@Entity
data class TransferDBEntity(
    @PrimaryKey val transferId: String,
    val type: Int,
    val resortId: Int,
    val airportJson: String,
    val description: String?,
    val routeTime: String?,
    val price: String?,
    val waitingTime: Int?,
    val conditions: String?,
    val provider: String?,
    val availabilityFrom: String?,
    val availabilityTo: String?,
    val contactPhone: String?,
    val serviceClass: String?,
    val direction: String?,
    val maxAdults: Int?,
    val minAdults: Int?,
    val kids: String?
)
