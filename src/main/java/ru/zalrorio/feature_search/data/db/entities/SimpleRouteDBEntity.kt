/*
 * Room row pairing a route id and uuid with serialized there and back data.
 */
package ru.zalrorio.feature_search.data.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class SimpleRouteDBEntity(
    @PrimaryKey val routeId: String,
    val uuid: String,
    val thereJson: String,
    val backJson: String
)
