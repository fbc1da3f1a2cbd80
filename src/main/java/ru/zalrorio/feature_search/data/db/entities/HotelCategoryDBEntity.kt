/*
 * Holds one hotel_categories row: an Int id and its name.
 */
package ru.zalrorio.feature_search.data.db.entities

data class HotelCategoryDBEntity(
    val id: Int,
    val name: String
)
