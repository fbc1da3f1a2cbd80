package app.quote2

import app.crashreporting.CrashReporter
import app.quote.response.ChangePaymentTypeSuccessContainer
import app.quote.response.ChangeUpsellSuccessContainer
import app.quote.response.CreateOrderResponseDTO
import app.quote.response.CustomerConsentsResponseDTO
import app.quote.response.PaymentQuoteErrorContainerSerializer
import app.quote.response.PaymentQuoteResponse
import app.quote.response.PaymentQuoteSuccessContainerSerializer
import app.quote.response.QuoteCouponSuccessContainer
import app.quote.response.SuccessContainer
import app.request.ApiResponse
import app.request.CommonError
import app.request.ResponseEnvelope
import app.request.ResultType
import app.request2.BaseApiRepository
import app.request2.Requests
import app.travel.model.ForeignPassport
import app.travel.model.InternalRussianPassport
import app.util2.AppUtils
import app.network.RequestRetry
import io.ktor.client.HttpClient
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import java.net.SocketTimeoutException
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import ru.zalrorio.core_network.AndroidSignatureProvider

/**
 * The quote requests of the checkout (ApiRepository's API): the coupon, the add-ons and the
 * insurance offers of a quote, its payment type, its completion with the buyer, the order made of
 * it, and the buyer's consents. Every call ends with the request's common fields (API key, time,
 * app version, platform, user id) and the salt the query and body are signed with.
 *
 * Each call runs as the other Ktor request classes do: the signed query (and form body), up to
 * three tries while a failed status outside the no-retry list comes back, the log of the reply,
 * the HTTP status told apart, and then the envelope's data decoded. Failures come back as ERROR
 * responses, never as exceptions.
 */
class ActualizeQuoteService(
    httpClient: HttpClient,
    signatureProvider: AndroidSignatureProvider,
) : BaseApiRepository(httpClient, signatureProvider) {

    /** Applies the coupon [couponCode] to the tour quote [uuid]: the discount and the new prices. */
    suspend fun addQuoteCoupon(
        uuid: String, couponCode: String,
        key: String, date: String, version: String, platform: String, userId: String, salt: String,
    ): ApiResponse<QuoteCouponSuccessContainer> = post(
        "addQuoteCoupon", quoteUrl(13, "addQuoteCoupon"), listOf("uuid" to uuid, "couponCode" to couponCode),
        key, date, version, platform, userId, salt, QuoteCouponSuccessContainer.serializer(),
    )

    /** Applies the coupon [couponCode] to the hotel offer quote [uuid]. */
    suspend fun addHotelOfferQuoteCoupon(
        uuid: String, couponCode: String,
        key: String, date: String, version: String, platform: String, userId: String, salt: String,
    ): ApiResponse<QuoteCouponSuccessContainer> = post(
        "addHotelOfferQuoteCoupon", quoteUrl(13, "addHotelOfferQuoteCoupon"),
        listOf("uuid" to uuid, "couponCode" to couponCode),
        key, date, version, platform, userId, salt, QuoteCouponSuccessContainer.serializer(),
    )

    /** Takes the coupon off the tour quote [uuid]: the prices without it. */
    suspend fun removeQuoteCoupon(
        uuid: String,
        key: String, date: String, version: String, platform: String, userId: String, salt: String,
    ): ApiResponse<QuoteCouponSuccessContainer> = post(
        "removeQuoteCoupon", quoteUrl(13, "removeQuoteCoupon"), listOf("uuid" to uuid),
        key, date, version, platform, userId, salt, QuoteCouponSuccessContainer.serializer(),
    )

    /** Takes the coupon off the hotel offer quote [uuid]. */
    suspend fun removeHotelOfferQuoteCoupon(
        uuid: String,
        key: String, date: String, version: String, platform: String, userId: String, salt: String,
    ): ApiResponse<QuoteCouponSuccessContainer> = post(
        "removeHotelOfferQuoteCoupon", quoteUrl(13, "removeHotelOfferQuoteCoupon"), listOf("uuid" to uuid),
        key, date, version, platform, userId, salt, QuoteCouponSuccessContainer.serializer(),
    )

    /**
     * Adds the add-on [type] to the quote [uuid]; a transfer names the offers there and back (and
     * the buyer's comment). The reply: the quote's total, first payment and add-ons' total.
     */
    suspend fun addUpsell(
        uuid: String, type: String, thereId: String?, backId: String?, comment: String?,
        key: String, date: String, version: String, platform: String, userId: String, salt: String,
    ): ApiResponse<ChangeUpsellSuccessContainer> {
        val body = ArrayList<Pair<String, String>>()
        body.add("uuid" to uuid)
        body.add("type" to type)
        thereId?.let { body.add("there[id]" to it) }
        backId?.let { body.add("back[id]" to it) }
        comment?.let { body.add("comment" to it) }
        return post(
            "addUpsell", quoteUrl(13, "addUpsell"), body,
            key, date, version, platform, userId, salt, ChangeUpsellSuccessContainer.serializer(),
        )
    }

    /** Takes the add-ons of the given [types] off the quote [uuid]. */
    suspend fun removeUpsellByType(
        uuid: String, types: List<String>,
        key: String, date: String, version: String, platform: String, userId: String, salt: String,
    ): ApiResponse<ChangeUpsellSuccessContainer> = post(
        "removeUpsellByType", quoteUrl(13, "removeUpsellByType"), listOf("uuid" to uuid) + types.map { "type" to it },
        key, date, version, platform, userId, salt, ChangeUpsellSuccessContainer.serializer(),
    )

    /** The medical insurance policies offered for the tourists of the quote [uuid]. */
    suspend fun getMedicalInsurance(
        uuid: String,
        key: String, date: String, version: String, platform: String, userId: String, salt: String,
    ): ApiResponse<List<InsurancePolicyOffer>> = post(
        "getMedicalInsurance", quoteUrl(7, "getMedicalInsurance"), listOf("uuid" to uuid),
        key, date, version, platform, userId, salt, InsuranceOfferReply.serializer(),
    ).map { it?.policies.orEmpty() }

    /** The cancellation insurance policies offered for the quote [uuid]. */
    suspend fun getCancellationInsurance(
        uuid: String,
        key: String, date: String, version: String, platform: String, userId: String, salt: String,
    ): ApiResponse<List<InsurancePolicyOffer>> = post(
        "getCancellationInsurance", quoteUrl(7, "getCancellationInsurance"), listOf("uuid" to uuid),
        key, date, version, platform, userId, salt, InsuranceOfferReply.serializer(),
    ).map { it?.policies.orEmpty() }

    /** Switches the quote [uuid] to the payment type [typeCode] (and the first payment plan). */
    suspend fun changeQuotePaymentType(
        uuid: String, typeCode: String, definitionId: Int?,
        key: String, date: String, version: String, platform: String, userId: String, salt: String,
    ): ApiResponse<ChangePaymentTypeSuccessContainer> = post(
        "changeQuotePaymentType", quoteUrl(13, "changeQuotePaymentType"),
        listOf("uuid" to uuid, "paymentType" to typeCode) + definitionParams(definitionId),
        key, date, version, platform, userId, salt, ChangePaymentTypeSuccessContainer.serializer(),
    )

    /** Completes the tour quote [uuid] with the buyer [customer] and the payment type. */
    suspend fun completeQuote(
        uuid: String, typeCode: String, definitionId: Int?, customer: Any,
        key: String, date: String, version: String, platform: String, userId: String, salt: String,
    ): ApiResponse<SuccessContainer> = post(
        "completeQuote", quoteUrl(13, "completeQuote"),
        listOf("uuid" to uuid, "paymentType" to typeCode) + definitionParams(definitionId) + customerParams(customer),
        key, date, version, platform, userId, salt, SuccessContainer.serializer(),
    )

    /** Completes the hotel offer quote [uuid] the same way. */
    suspend fun completeHotelOfferQuote(
        uuid: String, typeCode: String, definitionId: Int?, customer: Any,
        key: String, date: String, version: String, platform: String, userId: String, salt: String,
    ): ApiResponse<SuccessContainer> = post(
        "completeHotelOfferQuote", quoteUrl(13, "completeHotelOfferQuote"),
        listOf("uuid" to uuid, "paymentType" to typeCode) + definitionParams(definitionId) + customerParams(customer),
        key, date, version, platform, userId, salt, SuccessContainer.serializer(),
    )

    /** Makes the order of the completed quote [uuid]. */
    suspend fun createOrder(
        uuid: String,
        key: String, date: String, version: String, platform: String, userId: String, salt: String,
    ): ApiResponse<CreateOrderResponseDTO> = post(
        "createOrder", quoteUrl(13, "createOrder"), listOf("uuid" to uuid),
        key, date, version, platform, userId, salt, CreateOrderResponseDTO.serializer(),
    )

    /** The consents the customer [email] has given (a GET). */
    suspend fun getCustomerConsents(
        email: String,
        key: String, date: String, version: String, platform: String, userId: String, salt: String,
    ): ApiResponse<CustomerConsentsResponseDTO> = sendSigned(
        "getCustomerConsents", "https://api-gateway.booking-app.example/mobile/customer/consents/", HttpMethod.Get,
        Requests.sessionParams(key, date, version, platform, userId) + ("email" to email), emptyList(),
        platform, version, salt, CustomerConsentsResponseDTO.serializer(),
    )

    /**
     * The tour quote [uuid] with the checkout's config (a signed GET). A refusal comes back as an
     * ERROR whose value is the reply's error container (its code, message and order).
     */
    suspend fun getPaymentTourQuote(
        uuid: String,
        key: String, date: String, version: String, platform: String, userId: String, salt: String,
    ): ApiResponse<PaymentQuoteResponse> = sendSigned(
        "getPaymentTourQuoteByUuid", quoteUrl(13, "getPaymentTourQuote"), HttpMethod.Get,
        Requests.sessionParams(key, date, version, platform, userId) + ("uuid" to uuid), emptyList(),
        platform, version, salt, PaymentQuoteSuccessContainerSerializer, PaymentQuoteErrorContainerSerializer,
    )

    private fun quoteUrl(apiVersion: Int, method: String): String = "https://mobile.tours.example/api/v$apiVersion/$method/"

    private fun definitionParams(definitionId: Int?): List<Pair<String, String>> =
        if (definitionId != null) listOf("firstPaymentDefinitionId" to definitionId.toString()) else emptyList()

    /** The buyer's fields and document as the completion posts them (customer[...], customerDocument[...]). */
    private fun customerParams(customer: Any): List<Pair<String, String>> {
        val params = ArrayList<Pair<String, String>>()
        fun add(name: String, value: Any?) {
            if (value != null) params.add(name to value.toString())
        }
        when (customer) {
            is InternalRussianPassport -> {
                add("customer[email]", customer.email)
                add("customer[phone]", customer.phone)
                add("customer[firstName]", customer.firstName)
                add("customer[lastName]", customer.lastName)
                add("customer[middleName]", customer.middleName)
                add("customerDocument[type]", "internalPassport")
                add("customerDocument[serialNumber]", customer.serialNumber)
                add("customerDocument[issueDate]", customer.issueDate)
            }
            is ForeignPassport -> {
                add("customer[email]", customer.email)
                add("customer[phone]", customer.phone)
                add("customer[firstName]", customer.firstName)
                add("customer[lastName]", customer.lastName)
                add("customerDocument[type]", "foreignPassport")
                add("customerDocument[serialNumber]", customer.serialNumber)
                add("customerDocument[issueExpireDate]", customer.issueExpireDate)
                add("customerDocument[nationality]", customer.nationality)
            }
        }
        return params
    }

    private suspend fun <T> post(
        tag: String, url: String, body: List<Pair<String, String>>,
        key: String, date: String, version: String, platform: String, userId: String, salt: String,
        deserializer: DeserializationStrategy<T>,
    ): ApiResponse<T> = sendSigned(
        tag, url, HttpMethod.Post, Requests.sessionParams(key, date, version, platform, userId), body,
        platform, version, salt, deserializer,
    )
}

/**
 * One signed call: the query (sorted, then "sign") and the form body, the version header,
 * three tries, the log line, the status told apart and the envelope's data decoded.
 */
internal suspend fun <T> BaseApiRepository.sendSigned(
    tag: String, url: String, method: HttpMethod,
    query: List<Pair<String, String>>, form: List<Pair<String, String>>,
    platform: String, version: String, salt: String,
    deserializer: DeserializationStrategy<T>,
    errorDeserializer: DeserializationStrategy<T>? = null,
): ApiResponse<T> {
    val params = Requests.sorted(query)
    val body = Requests.sorted(form)
    val headers = Requests.versionHeader(platform, '/', version, "X-APP-VERSION")
    val sign = signatureProvider.signRequest(params, body, salt)
    val getMessage = params.joinToString("&") { "${it.first}=${it.second}" } + "&sign=" + sign
    val postMessage = body.joinToString("&") { "${it.first}=${it.second}" }
    val reply = Requests.startLog("NETWORK REQUEST $tag", url)
    val start = System.currentTimeMillis()
    var httpCode = 0
    var responseCode = 1
    return try {
        val request = SignedPaymentRequest(this, url, method, tag, params, sign, if (method == HttpMethod.Get) null else body, headers)
        val (response, attempts) = RequestRetry.retry(3, request, { r: HttpResponse ->
            reply.element = r.bodyAsText(Charsets.UTF_8)
            !AppUtils.isSuccessful(r.status) && r.status !in states
        })
        httpCode = attempts
        responseCode = response.status.value
        val requestTime = System.currentTimeMillis() - start
        BaseApiRepository.logMessage("NETWORK RESPONSE $tag", "url: $url | code: $responseCode | requestTime: $requestTime" +
            " | get $getMessage | post  $postMessage | body ${reply.element}")
        val status = response.status
        if (!AppUtils.isSuccessful(status)) {
            BaseApiRepository.reportRequestEvent(this, url, responseCode, reply.element, method, requestTime, getMessage, postMessage)
        }
        when {
            status == HttpStatusCode.Unauthorized ->
                ApiResponse(ResultType.ERROR, null, CommonError.authFailed, httpCode)
            status == HttpStatusCode.Forbidden -> {
                BaseApiRepository.reportError403(url, method, getMessage, postMessage)
                ApiResponse(ResultType.ERROR, null, CommonError.forbidden, httpCode)
            }
            status == HttpStatusCode.BadRequest || status == HttpStatusCode.NotFound ->
                ApiResponse(ResultType.ERROR, null, CommonError.invalidRequest, httpCode)
            status == HttpStatusCode.InternalServerError || status == HttpStatusCode.BadGateway ||
                status == HttpStatusCode.ServiceUnavailable ->
                ApiResponse(ResultType.ERROR, null, CommonError.connectionFailed, httpCode)
            else -> {
                val json = AppUtils.mGetConfig()
                val envelope = json.decodeFromString(ResponseEnvelope.serializer(), reply.element)
                if (envelope.success) {
                    ApiResponse(ResultType.SUCCESS, envelope.data?.let { json.decodeFromJsonElement(deserializer, it) }, null, httpCode)
                } else {
                    // A reply with an error container carries it in its data.
                    val errorValue = errorDeserializer?.let { d -> envelope.data?.let { json.decodeFromJsonElement(d, it) } }
                    ApiResponse(ResultType.ERROR, errorValue, Requests.parseCouponError(envelope.message ?: envelope.error ?: ""), httpCode)
                }
            }
        }
    } catch (e: SocketTimeoutException) {
        BaseApiRepository.reportRequestEvent(this, url, responseCode, reply.element, method, System.currentTimeMillis() - start, getMessage, postMessage)
        ApiResponse(ResultType.ERROR, null, Requests.timeout(e, StringBuilder("SocketTimeoutException: "), tag, url, "error"), httpCode)
    } catch (e: SerializationException) {
        BaseApiRepository.logMessage(tag, "SerializationException: ${e.message}")
        ApiResponse(ResultType.ERROR, null, Requests.parsing(CrashReporter, reply.element, url, "error"), httpCode)
    } catch (e: IllegalArgumentException) {
        BaseApiRepository.logMessage(tag, "IllegalArgumentException: ${e.message}")
        ApiResponse(ResultType.ERROR, null, Requests.parsing(CrashReporter, reply.element, url, "error"), httpCode)
    } catch (e: Exception) {
        BaseApiRepository.reportRequestEvent(this, url, responseCode, reply.element, method, System.currentTimeMillis() - start, getMessage, postMessage)
        val error = if (Requests.noConnection(e, StringBuilder("Exception: "), " | ", tag, e)) CommonError.noInternet else CommonError.unknownError
        ApiResponse(ResultType.ERROR, null, error, httpCode)
    }
}

/** The insurance offer of a quote (getMedicalInsurance, getCancellationInsurance): its policies. */
@Serializable
class InsuranceOfferReply(val policies: List<InsurancePolicyOffer> = emptyList())

/** One policy of an insurance offer and its price. */
@Serializable
class InsurancePolicyOffer(val price: Int = 0)
