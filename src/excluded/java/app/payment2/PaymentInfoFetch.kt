/*
 * Requests a payment-type change for the product, passing the option's method and bonuses
 * unchanged.
 */
package app.payment2

import ancillary.PaymentOption
import app.request.ApiResponse

internal suspend fun CheckoutViewModel.PaymentInfoFetch(paymentOption: PaymentOption, bonuses: Int?): ApiResponse<*> =
    changePaymentTypeUseCase.invoke(productId, paymentOption.getPaymentMethod(), bonuses)
