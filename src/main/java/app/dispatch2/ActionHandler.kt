package app.dispatch2

import app.booking.form.ProductFormContract
import app.order.BaggageUpsellItem
import app.order.ServiceUpsellItem
import app.order.UpsellItem
import app.request.ApiResponse
import app.request.OperationResult
import app.travel.model.ExtraBaggage2
import app.usecase.AddUpsellsUseCase
import cities.Converter

/**
 * The live part of the merged class app.dispatch2.ActionHandler: the add-ons use case of the tour page
 * (app.data.AppRepository's kind 11), which sends each chosen add-on of the order through the quotes service
 * (target, a Converter). The first-commit file (src/excluded/java/app/dispatch2/ActionHandler.kt) stays out of the
 * build; its other kinds copied library internals (work constraints, springs, parcels, metrics, canvas) that
 * nothing in the program creates, and its install-source and tourist-changes parts stand in InstallSourceListener
 * and TouristChangesRequest.
 */
// Shared handler: [kind] selects the role, [target] holds the object the role works on.
class ActionHandler(
    @JvmField val kind: Int,
    @JvmField var target: Any?
) : AddUpsellsUseCase {

    /** Kind 29 sends the tour page's add-ons (invoke). */
    constructor(converter: Converter) : this(
        29,
        converter
    )

    // Stops at the first add-on the service refuses, as the quotes check of this class does; an empty list
    // returns success.
    override suspend fun invoke(items: ArrayList<UpsellItem>): OperationResult {
        var result: OperationResult = ApiResponse.successResult()
        for (item in items) {
            val request = when (item) {
                is BaggageUpsellItem -> ProductFormContract.AdditionalBaggage(
                    item.orderId,
                    item.outboundKey,
                    item.inboundKey,
                    item.outbound?.let { ExtraBaggage2(it.id, it.weight, it.title, null, it.quantity, it.price, null) },
                    item.inbound?.let { ExtraBaggage2(it.id, it.weight, it.title, null, it.quantity, it.price, null) },
                )
                is ServiceUpsellItem -> ProductFormContract.FlightSpecification(item.orderId)
            }
            result = (target as Converter).submitEvent(request)
            if (!result.isSuccess()) {
                return result
            }
        }
        return result
    }
}
