package app.cities

import app.request.AppVersionProvider
import app.mapping.toCreateOrderResponse

/*
 * The quote repository's (ApiRepository's) names beside the payment ones.
 */

/** The app's version code, as the requests send it. */
val AppVersionProvider.versionCode: String get() = getVersionCode()

/**
 * A coupon applied to (or taken off) a quote: the discount [amount] and the quote's new prices,
 * the total ([title]) and the first payment ([subtitle]).
 */
data class QuoteCouponResult(val amount: Int, val title: Int, val subtitle: Int)

/** A quote's add-ons after a change: the quote's total, its first payment and the add-ons' total. */
data class UpsellChange(val totalAmount: Int, val firstPaymentPrice: Int, val upsellTotalAmount: Int?)

/** The insurance policies offered for a quote's tourists. */
data class InsuranceOffers(val items: List<InsuranceOffer>)

/** A policy (one tourist's, or the group's) and its price. */
data class InsuranceOffer(val price: Int)

/** A quote's payment type after a change: the first payment and the total. */
data class PaymentTypeChange(val firstPaymentAmount: Int?, val amount: Int)

/** The uuid of the order made of a quote (createOrder's reply). */
val app.quote.response.CreateOrderResponseDTO.orderUuid: String get() = order.uuid

/** The order made of a quote, as the checkout reads it (payment.result.CreateOrderResponse). */
typealias QuoteEntity = payment.result.CreateOrderResponse

/** The order reply as the checkout reads it (app.mapping.toCreateOrderResponse). */
fun app.quote.response.CreateOrderResponseDTO.toQuoteInfo(): QuoteEntity =
    toCreateOrderResponse()!!
