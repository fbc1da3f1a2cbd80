package app.request2

import app.cities.ApiRepository
import app.request.ApiResponse
import app.travel.model.ChipDisplayMode

/** Completes a tour quote: the buyer, the payment type and first payment (completeQuote). */
class CompleteQuoteUseCase(val quotesRepository: ApiRepository) {
    suspend operator fun invoke(
        quoteUuid: String,
        paymentType: ChipDisplayMode,
        firstPaymentDefinitionId: Int?,
        customer: Any,
    ): ApiResponse<Unit> = quotesRepository.completeQuote(quoteUuid, paymentType, firstPaymentDefinitionId, customer)
}

/** Completes a hotel offer quote the same way (completeHotelOfferQuote). */
class CompleteHotelOfferQuoteUseCase(val quotesRepository: ApiRepository) {
    suspend operator fun invoke(
        quoteUuid: String,
        paymentType: ChipDisplayMode,
        firstPaymentDefinitionId: Int?,
        customer: Any,
    ): ApiResponse<Unit> = quotesRepository.completeHotelOfferQuote(quoteUuid, paymentType, firstPaymentDefinitionId, customer)
}
