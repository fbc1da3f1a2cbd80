/*
 * Adapts the quote client's calls to the names ApiRepository's first methods use. Each wrapper
 * first passes the call's own arguments, then the session fields (key, date, version, platform,
 * user id, salt) unchanged. Most wrappers only reshape arguments: a null coupon becomes an empty
 * string, a product request is split into its fields, one add-on type becomes a one-item list, and
 * the completion calls unpack the device request's inner request. The quote and actualization
 * calls go through the private quoteCall, which wraps the JSON reply in QuoteReplyData. Identity
 * properties expose each reply under other names, and i0 turns a tourist's booking form into the
 * document the requests send.
 */
package app.cities

import android.support.v4.media.session.a_2
import api.models.ChipDensityKind
import api.models.ChipSourceKind
import api.models.TouristDocumentDTO
import app.booking.request.ProductRequest
import app.device.CompleteQuoteDeviceRequest
import app.quote.response.ChangePaymentTypeSuccessContainer
import app.quote.response.ChangeUpsellSuccessContainer
import app.quote.response.CreateOrderResponseDTO
import app.quote.response.QuoteCouponSuccessContainer
import app.quote.response.SuccessContainer
import app.quote2.ActualizeQuoteService
import app.quote2.InsurancePolicyOffer
import app.quote2.sendSigned
import app.request.ApiResponse
import app.request2.Requests
import app.tour.search.ProductRequestData
import app.travel.model.BirthCertificate
import app.travel.model.BookingOption
import app.travel.model.ForeignTravelPassport
import app.travel.model.InternalPassport
import app.travel.model.ProductType
import app.travel.model.Sex
import io.ktor.http.HttpMethod
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject

/*
 * The quote calls of ApiRepository's first methods, under the names they call them by, joined to
 * the quote client's (ActualizeQuoteService's) calls: the coupon of a tour quote or a hotel offer
 * quote put on and taken off, an add-on put on or taken off by type, the insurance offers, the
 * payment type, the completion of a tour quote or a hotel offer quote, and the order. Each reply
 * comes back whole: the name the method reads the reply by stands for the reply itself. The two
 * calls the client lacks, the quote itself and its actualization, are sent here the same way.
 */

suspend fun ActualizeQuoteService.getAppSettings(
    uuid: String, key: String, date: String, version: String, platform: String, userId: String, salt: String,
): ApiResponse<QuoteReplyData> = quoteCall("getQuote", uuid, key, date, version, platform, userId, salt)

/**
 * Differs from getAppSettings only in the method name, so the actualization reply has the same
 * QuoteReplyData shape as the quote reply.
 */
suspend fun ActualizeQuoteService.quoteRequestGet(
    uuid: String, key: String, date: String, version: String, platform: String, userId: String, salt: String,
): ApiResponse<QuoteReplyData> = quoteCall("actualizeQuote", uuid, key, date, version, platform, userId, salt)

/**
 * A null coupon code is sent as an empty string, so the client always gets a non-null code. This
 * call targets the tour quote; quoteRequestCreate below does the same for the hotel offer quote.
 */
suspend fun ActualizeQuoteService.quoteRequestCouponCreate(
    uuid: String, couponCode: String?, key: String, date: String, version: String, platform: String, userId: String, salt: String,
) = addQuoteCoupon(uuid, couponCode ?: "", key, date, version, platform, userId, salt)

suspend fun ActualizeQuoteService.quoteRequestCreate(
    uuid: String, couponCode: String?, key: String, date: String, version: String, platform: String, userId: String, salt: String,
) = addHotelOfferQuoteCoupon(uuid, couponCode ?: "", key, date, version, platform, userId, salt)

/**
 * Removing a coupon sends no code, only the quote's uuid. quoteModifyRefund below is the hotel
 * offer counterpart.
 */
suspend fun ActualizeQuoteService.quoteModifyCancel(
    uuid: String, key: String, date: String, version: String, platform: String, userId: String, salt: String,
) = removeQuoteCoupon(uuid, key, date, version, platform, userId, salt)

suspend fun ActualizeQuoteService.quoteModifyRefund(
    uuid: String, key: String, date: String, version: String, platform: String, userId: String, salt: String,
) = removeHotelOfferQuoteCoupon(uuid, key, date, version, platform, userId, salt)

/**
 * Splits the request into its id, its product type's code and its two leg ids. The fifth argument
 * is always null from here.
 */
suspend fun ActualizeQuoteService.vpnOpenAndroid(
    request: ProductRequest, key: String, date: String, version: String, platform: String, userId: String, salt: String,
) = addUpsell(request.id, request.type.code, request.thereId, request.backId, null, key, date, version, platform, userId, salt)

/**
 * Wraps the single type code in a one-item list, so each call removes add-ons of exactly one type.
 */
suspend fun ActualizeQuoteService.profileUpdateAvatar(
    uuid: String, type: ProductType, key: String, date: String, version: String, platform: String, userId: String, salt: String,
) = removeUpsellByType(uuid, listOf(type.code), key, date, version, platform, userId, salt)

/**
 * Sends only the request's uuid; the request's other fields are not used.
 */
suspend fun ActualizeQuoteService.fetchMedicalInsurance(
    request: ProductRequestData, key: String, date: String, version: String, platform: String, userId: String, salt: String,
) = getMedicalInsurance(request.uuid, key, date, version, platform, userId, salt)

/**
 * The same uuid-only call as fetchMedicalInsurance, but it asks for the cancellation insurance
 * offers.
 */
suspend fun ActualizeQuoteService.registrationLastLogin(
    request: ProductRequestData, key: String, date: String, version: String, platform: String, userId: String, salt: String,
) = getCancellationInsurance(request.uuid, key, date, version, platform, userId, salt)

/**
 * A null definitionId is passed to the client as is, together with the payment type's code.
 */
suspend fun ActualizeQuoteService.registrationFirebase(
    uuid: String, typeCode: String, definitionId: Int?, key: String, date: String, version: String, platform: String, userId: String, salt: String,
) = changeQuotePaymentType(uuid, typeCode, definitionId, key, date, version, platform, userId, salt)

/**
 * Unwraps the device request's inner request and sends its uuid, payment type code, first payment
 * definition id and customer.
 */
suspend fun ActualizeQuoteService.registrationDeviceAdd(
    request: CompleteQuoteDeviceRequest, key: String, date: String, version: String, platform: String, userId: String, salt: String,
) = request.request.let {
    completeQuote(it.uuid, it.paymentType.code, it.firstPaymentDefinitionId, it.customer, key, date, version, platform, userId, salt)
}

/**
 * Takes the same fields as registrationDeviceAdd, but completes a hotel offer quote instead of a
 * tour quote.
 */
suspend fun ActualizeQuoteService.upgrade(
    request: CompleteQuoteDeviceRequest, key: String, date: String, version: String, platform: String, userId: String, salt: String,
) = request.request.let {
    completeHotelOfferQuote(it.uuid, it.paymentType.code, it.firstPaymentDefinitionId, it.customer, key, date, version, platform, userId, salt)
}

suspend fun ActualizeQuoteService.quoteInclude(
    uuid: String, key: String, date: String, version: String, platform: String, userId: String, salt: String,
) = createOrder(uuid, key, date, version, platform, userId, salt)

/** A quote reply's data as the quote and actualization calls return it. */
class QuoteReplyData(val json: JsonElement) {
    /** The reply as a whole. */
    val feature: JsonElement get() = json

    /** The quote the reply carries. */
    val quote: JsonElement? get() = json.jsonObject["quote"]
}

/**
 * The method name is both the call's name and the endpoint's last path segment, so getQuote and
 * actualizeQuote reach different paths through one builder. The call sends a signed POST with the
 * session params and a single uuid field, passing platform, version and salt to sendSigned a
 * second time. It decodes the reply as raw JSON and maps it into QuoteReplyData.
 */
private suspend fun ActualizeQuoteService.quoteCall(
    method: String, uuid: String, key: String, date: String, version: String, platform: String, userId: String, salt: String,
): ApiResponse<QuoteReplyData> = sendSigned(
    method, "https://mobile.tours.example/api/v13/$method/", HttpMethod.Post,
    Requests.sessionParams(key, date, version, platform, userId), listOf("uuid" to uuid),
    platform, version, salt, JsonElement.serializer(),
).map { QuoteReplyData(it) }

/* The replies under the names ApiRepository's first methods read them by. */
val QuoteCouponSuccessContainer.items: QuoteCouponSuccessContainer get() = this
/**
 * Each of these properties returns its receiver, so reading a reply under any of these names
 * yields the very same object, neither unpacked nor converted.
 */
val QuoteCouponSuccessContainer.payment: QuoteCouponSuccessContainer get() = this
val QuoteCouponSuccessContainer.mobilePaymentVerify: QuoteCouponSuccessContainer get() = this
val QuoteCouponSuccessContainer.aBStest: QuoteCouponSuccessContainer get() = this
val ChangeUpsellSuccessContainer.visible: ChangeUpsellSuccessContainer get() = this
val ChangeUpsellSuccessContainer.jwtToken: ChangeUpsellSuccessContainer get() = this
val ChangePaymentTypeSuccessContainer.selectedCity: ChangePaymentTypeSuccessContainer get() = this
val SuccessContainer.sipAccount: SuccessContainer get() = this
val SuccessContainer.loginTelegram: SuccessContainer get() = this
/**
 * The insurance offer list under two more names, returned as is like the containers above.
 */
val List<InsurancePolicyOffer>.additionRoom: List<InsurancePolicyOffer> get() = this
val List<InsurancePolicyOffer>.product: List<InsurancePolicyOffer> get() = this
val CreateOrderResponseDTO.payment: CreateOrderResponseDTO get() = this

/** A tourist's document from the checkout's forms as the insurance and visa requests send it. */
fun a_2.Companion.i0(field: BookingOption): TouristDocumentDTO = when (field) {
    is ForeignTravelPassport -> TouristDocumentDTO(
        ChipDensityKind.TouristForeignPassport, field.firstName, field.lastName, field.serialNumber,
        field.birthday.toString(), field.sex.toSexKind(), field.nationality, field.issueExpireDate?.toString(),
        field.requestedVisa, null, null, field.childWithoutPassport,
    )
    is InternalPassport -> TouristDocumentDTO(
        ChipDensityKind.TouristInternalPassport, field.firstName, field.lastName, field.serialNumber,
        field.birthday.toString(), field.sex.toSexKind(), null, null, null, field.middleName, field.issueDate?.toString(),
    )
    is BirthCertificate -> TouristDocumentDTO(
        ChipDensityKind.TouristBirthCertificate, field.firstName, field.lastName, field.serialNumber,
        field.birthday.toString(), field.sex.toSexKind(), null, null, null, field.middleName, field.issueDate?.toString(),
    )
    else -> throw IllegalArgumentException("Not a tourist document: $field")
}

/**
 * Male and Female map one to one, and a missing sex stays null. Because this when is an expression
 * over the enum with no else branch, adding a new Sex value would stop this line from compiling
 * until it is mapped here.
 */
private fun Sex?.toSexKind(): ChipSourceKind? = when (this) {
    Sex.Male -> ChipSourceKind.Male
    Sex.Female -> ChipSourceKind.Female
    null -> null
}
