/*
 * UI event with order and quote uuids, a criteria id and an optional payload.
 */
package checkout

import app.travel.model.TourCriteria2

class OrderCheckoutPage(
    val orderUuid: String,
    val quoteUuid: String,
    val tourCriteriaId: Int,
    val payload: TourCriteria2?,
) : UiEvent()
