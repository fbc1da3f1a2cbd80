/*
 * A data class holding a country name, a query string and three KResort collections; equals and
 * copy cover all five.
 */
package app.search5

import kotlinx.collections.immutable.ImmutableList
import model.KResort

data class ResortsChooserState(
    val countryName: String,
    val query: String,
    val popularResorts: Collection<KResort>,
    val regularResorts: Collection<KResort>,
    val selectedResorts: Collection<KResort>,
)
