/*
 * Holds one departure_cities row, with both flags as Booleans.
 */
package ru.zalrorio.feature_search.data.db.entities

data class DepartureCityDBEntity(
    val id: Int,
    val name: String,
    val disabled: Boolean,
    val disabledRailways: Boolean
)
