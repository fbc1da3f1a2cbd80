/*
 * Holds one disabled_countries row; only disabledBeforeDate may be null.
 */
package ru.zalrorio.feature_search.data.db.entities

data class DisabledCountryDBEntity(
    val id: Int,
    val name: String,
    val disabledBeforeDate: String?,
    val restrictionsUrl: String,
    val alternativeCountryId: Int
)
