package app.solrezo

import app.travel.model.PassportExpirationRestriction
import app.travel.model.TouristGroup

/**
 * Trip data for one tourist group. documents and flightsBonusCards have no element type, so
 * callers cast each element.
 */
class TouristTripInfo(
    val touristGroup: TouristGroup,
    val documents: ArrayList<*>,
    val count: Int,
    val tripStartDate: bd.x_2,
    val tripEndDate: bd.x_2,
    val passportExpirationRestriction: PassportExpirationRestriction,
    override val extraAnalyticsParams: Map<String, Any?>,
    val flightsBonusCards: ArrayList<*>,
) : TouristInfoBase()
