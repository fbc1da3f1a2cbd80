package app.quote.response

/*
 * The replies of the quote requests: each is a success container or an error container, and the
 * request decodes the envelope's data with one or the other by the envelope's success flag.
 */

/** The reply of getQuote: GetQuoteSuccessContainer or GetQuoteErrorContainer. */
sealed class QuoteResponseContainer

/** The reply of actualizeQuote: ActualizeQuoteErrorContainer beside its success container. */
sealed class ActualizeQuoteResponse

/** The reply of changeQuotePaymentType: ChangePaymentTypeErrorContainer beside its success container. */
sealed class ChangePaymentTypeResponseContainer

/** The reply of getPaymentTourQuote: PaymentQuoteSuccessContainer or PaymentQuoteErrorContainer. */
sealed class PaymentQuoteResponse

/** The order of a refused payment quote (PaymentQuoteOrderSerializer); the mask is the keys read. */
class PaymentQuoteOrder(val uuid: String) {
    constructor(seen: Int, uuid: String?) : this(uuid ?: throw kotlinx.serialization.SerializationException("Field 'uuid' is required for type with serial name 'Order', but it was missing"))

    /** The order's uuid, under the name the quote mapping reads. */
    val orderUuid: String get() = uuid

    override fun equals(other: Any?): Boolean = other is PaymentQuoteOrder && other.uuid == uuid

    override fun hashCode(): Int = uuid.hashCode()

    override fun toString(): String = "Order(uuid=$uuid)"
}

/** The tests a quote carries (the server's dalroMex list). */
typealias AbTestDTO = dalromex.ABTestDTO

/** The reply of addQuoteCoupon and its kin: QuoteCouponSuccessContainer or QuoteCouponErrorContainer. */
sealed class QuoteCouponResponse

/** The quote's new prices in a coupon reply (QuoteInfoSerializer). */
@kotlinx.serialization.Serializable(with = QuoteInfoSerializer::class)
data class QuoteInfo(val totalPrice: Int, val firstPaymentPrice: Int)

/** The reply of addUpsell and removeUpsellByType: ChangeUpsellSuccessContainer or ChangeUpsellErrorContainer. */
sealed class ApiContainer

/** The reply of completeQuote: SuccessContainer (the session) or ErrorContainer. */
sealed class CompleteQuoteResponseDto

typealias CompleteQuoteResponseDTO = CompleteQuoteResponseDto

/** The success of changeQuotePaymentType: the quote's new prices and its payment type. */
@kotlinx.serialization.Serializable(with = ChangePaymentTypeSuccessContainerSerializer::class)
class ChangePaymentTypeSuccessContainer(
    val totalPrice: Int,
    val firstPaymentPrice: Int,
    val paymentType: api.models.PaymentType,
) : ChangePaymentTypeResponseContainer() {
    override fun equals(other: Any?): Boolean = other is ChangePaymentTypeSuccessContainer &&
        other.totalPrice == totalPrice && other.firstPaymentPrice == firstPaymentPrice && other.paymentType == paymentType

    override fun hashCode(): Int = (totalPrice * 31 + firstPaymentPrice) * 31 + paymentType.hashCode()

    override fun toString(): String =
        "SuccessContainer(totalPrice=$totalPrice, firstPaymentPrice=$firstPaymentPrice, paymentType=$paymentType)"

    companion object {
        /** Slot 2 (paymentType) is the enum's serializer, built on first use. */
        val lazySerializers: Array<Lazy<kotlinx.serialization.KSerializer<*>>?> = arrayOf(
            null, null, lazy(LazyThreadSafetyMode.PUBLICATION) { api.models.PaymentType.serializer() },
        )
    }
}
