package mappers

import app.travel.model.CriteriaCountry
import app.travel.model.KDestinationCountry

/** A destination country as the search criteria keep a chosen country (it has no pictures here). */
fun KDestinationCountry.mapCity(): CriteriaCountry = CriteriaCountry(id, name, "", emptyList())
