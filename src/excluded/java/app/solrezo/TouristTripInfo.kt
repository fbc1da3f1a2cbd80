/*
 * Carries one tourist group's trip data as a TouristInfoBase subtype with no behavior of its own:
 * documents, a count, start and end dates, the passport expiry rule, bonus cards and analytics
 * parameters.
 */
package app.solrezo

import kotlinx.datetime.LocalDate
import app.travel.model.PassportExpirationRestriction
import app.travel.model.TouristGroup

class TouristTripInfo(
    val touristGroup: TouristGroup,
    val documents: ArrayList<*>,
    val count: Int,
    val tripStartDate: LocalDate,
    val tripEndDate: LocalDate,
    val passportExpirationRestriction: PassportExpirationRestriction,
    override val extraAnalyticsParams: Map<String, Any?>,
    val flightsBonusCards: ArrayList<*>,
) : TouristInfoBase()
