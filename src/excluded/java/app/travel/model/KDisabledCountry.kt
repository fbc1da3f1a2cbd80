/*
 * Immutable record of a country, its cutoff date, restrictions URL and alternative country id.
 */
package app.travel.model

import app.time.CalendarDate

data class KDisabledCountry(
    val id: Int,
    val name: String,
    val disabledBeforeDate: CalendarDate,
    val restrictionsUrl: String,
    val alternativeCountryId: Int
)
