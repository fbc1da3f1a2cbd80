package app.usecase

import app.order.UpsellItem
import app.request.OperationResult

/** Adds the add-ons chosen on the tour page to the order (app.data.AppRepository's kind 11). */
fun interface AddUpsellsUseCase {
    suspend operator fun invoke(items: ArrayList<UpsellItem>): OperationResult
}
