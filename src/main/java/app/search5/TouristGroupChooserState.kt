/*
 * Immutable state of the tourist group chooser: adult and child counts, child ages, and the data
 * for the child age dialog.
 */
package app.search5

import app.collect.SharedList
import app.collect.SharedSet

data class TouristGroupChooserState(
    val adultsCount: Int,
    val kidsCount: Int,
    val kidsAges: SharedList<Int>,
    val showKidAgeDialog: Boolean,
    val currentKidAge: Int,
    val availableKidAges: SharedSet<Int>
)
