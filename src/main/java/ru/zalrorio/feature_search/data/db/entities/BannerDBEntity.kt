/*
 * Holds one banner; its fields match the columns of the banners table.
 */
package ru.zalrorio.feature_search.data.db.entities

data class BannerDBEntity(
    val id: Int,
    val isEnabled: Boolean,
    val title: String,
    val linkUrl: String,
    val linkTitle: String,
    val logoUrl: String,
    val backgroundColor: String?,
    val textColor: String?
)
