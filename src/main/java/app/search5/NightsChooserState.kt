/*
 * Holds the night range shown by a nights chooser.
 */
package app.search5

import app.travel.model.NightRange

data class NightsChooserState(
    val range: NightRange
)
