/*
 * Builds an SBP payment request from the checkout's product, method, bonuses, ad consent, promo
 * text and travelers, then sends it to the use case for the product type.
 */
package app.payment2

import ancillary.PaymentOption
import app.logging2.AppHelpers
import app.travel.model.SearchType
import app.request.ApiResponse
import sbp.SbpPaymentRequest

internal suspend fun CheckoutViewModel.BankListFetch(paymentOption: PaymentOption, bonuses: Int?, appHelpers: AppHelpers): ApiResponse<*> {
    // Bonuses are passed as text, and a null count stays null.
    val sbpRequestData = SbpPaymentRequest(productId, paymentOption.getPaymentMethod(), bonuses?.toString(), mutableState.value.agreedToReceiveAdvertisingMessages, promoText, appHelpers, travelers)

    // Hotels go through their own use case, everything else through the common one
    return if (productType == SearchType.Hotels) {
        completeHotelOfferQuoteUseCase.invoke(sbpRequestData)
    } else {
        containsObjectUseCase.invoke(sbpRequestData)
    }
}
