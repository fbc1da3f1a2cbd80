/*
 * View state holding the current nationality and the shared list to choose from.
 */
package app.solrezo

import app.collect.SharedList
import app.travel.model.Nationality

class NationalityField(
    val kind: Int,
    val currentNationality: Nationality,
    val nationalities: SharedList<Nationality>
) : ViewState()
