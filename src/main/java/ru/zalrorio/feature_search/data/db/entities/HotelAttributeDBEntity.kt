/*
 * Holds one hotel_attributes row; categoryId is a String, not an Int.
 */
package ru.zalrorio.feature_search.data.db.entities

data class HotelAttributeDBEntity(
    val id: Int,
    val name: String,
    val category: String,
    val categoryId: String
)
