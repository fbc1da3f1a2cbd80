package app.quotes2

import app.cities.ApiRepository
import app.cities.QuoteCouponResult
import app.request.ApiResponse

/*
 * The coupon use cases of the checkout's coupon field: apply a coupon to a tour quote or a hotel
 * offer quote, and take it off again. Each works on the quote repository.
 */

/** Applies the coupon [couponCode] to the tour quote [quoteUuid] (addQuoteCoupon). */
class QuoteSearchUseCase(val quotesRepository: ApiRepository) {
    suspend operator fun invoke(quoteUuid: String, couponCode: String): ApiResponse<QuoteCouponResult> =
        quotesRepository.addQuoteCoupon(quoteUuid, couponCode)
}

/** Applies the coupon [couponCode] to the hotel offer quote [quoteUuid] (addHotelOfferQuoteCoupon). */
class QuoteLookupUseCase(val quotesRepository: ApiRepository) {
    suspend operator fun invoke(quoteUuid: String, couponCode: String): ApiResponse<QuoteCouponResult> =
        quotesRepository.addHotelOfferQuoteCoupon(quoteUuid, couponCode)
}

/** Takes the coupon off the tour quote [quoteUuid] (removeQuoteCoupon). */
class QuoteRefreshUseCase(val quotesRepository: ApiRepository) {
    suspend operator fun invoke(quoteUuid: String): ApiResponse<QuoteCouponResult> =
        quotesRepository.removeQuoteCoupon(quoteUuid)
}

/** Takes the coupon off the hotel offer quote [quoteUuid] (removeHotelOfferQuoteCoupon). */
class QuoteRemovalUseCase(val quotesRepository: ApiRepository) {
    suspend operator fun invoke(quoteUuid: String): ApiResponse<QuoteCouponResult> =
        quotesRepository.removeHotelOfferQuoteCoupon(quoteUuid)
}
