/*
 * Carries a selected departure city as one kind of CriteriaParams.
 */
package app.search4

import app.travel.model.City2

class CityState(
    val city: City2
) : CriteriaParams()
