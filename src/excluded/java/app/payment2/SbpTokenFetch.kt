/*
 * Creates an order for the current product through the repository.
 */
package app.payment2

import app.request.ApiResponse

internal suspend fun CheckoutViewModel.SbpTokenFetch(): ApiResponse<*> =
    createOrderUseCase.repository.createOrder(productId)
