/*
 * Sends signed requests to payment endpoints and turns each outcome into an ApiResponse: an SBP
 * session, a Paylate link, two SBP status lookups, the SBP bank list and a card payment. Every
 * method follows the same path. It builds query pairs, an optional body and headers, signs them
 * with fkAuth, and runs a call object through RequestRetry.retry with a response handler that
 * shares the strJson log holder. It then logs the result and maps failing statuses to CommonError
 * values. Otherwise it decodes a ChangeUpsellResponseEnvelope whose success flag sets the final
 * status. Exceptions inside the try become error responses, and three methods pass their reply
 * through map with a CollectionUtils value.
 */
package app.quote2

import app.quote2.paymentnames.reportError403
import app.quote2.paymentnames.reportRequestEvent
import android.support.v4.media.session.a_2
import api.models.PaylateDataDTO
import api.models.PaymentDTO
import api.models.SbpPaymentDTO
import app.body.SingleParamBuilder
import app.booking.model.MakeCardPaymentRequestDTO
import app.collections.CollectionUtils
import app.crashreporting.CrashReporter
import app.http.HttpStatusChecks
import app.quote2.PaymentRequests as CharAppender
import app.params.requestParams
import app.quote2.PaymentRequests as AbstractUntypedDecoder
import app.query.toQuery
import app.quote.response.GetPaymentStatusResponseDTO
import app.quote.response.GetSbpBanksResponse
import app.request.ApiResponse
import app.request.CommonError
import app.request.ResultType
import app.request2.BaseApiRepository
import io.ktor.client.HttpClient
import app.time.Timestamp
import app.ui.compat.UiUtils
import app.upsell.ChangeUpsellResponseEnvelope
import app.quote2.PaymentRequests as AppHelpers
import app.util2.AppUtils
import app.network.RequestRetry
import java.net.SocketTimeoutException
import java.time.Clock
import kotlin.reflect.typeOf
import kotlinx.serialization.SerializationException
import ru.zalrorio.core_network.AndroidSignatureProvider
import kotlinx.serialization.serializer

/**
 * Holds no state of its own, so every method builds its request data afresh and concurrent calls
 * share nothing here. The constructor parameters are not declared val, so the signatureProvider
 * used inside the methods is a member inherited from BaseApiRepository, not the parameter.
 */
class PaymentApiClient(
    httpClient: HttpClient,
    signatureProvider: AndroidSignatureProvider,
) : BaseApiRepository(httpClient, signatureProvider) {

    /**
     * Returns an ApiResponse for any Exception thrown inside the try. Query building, signing and
     * log setup run before the try, so an exception there reaches the caller. Unlike the lookup
     * methods, sessionId travels in the body here, and the body is passed both to signing and to
     * the call object.
     */
    suspend fun createSbpPaymentSession(
        sessionId: String,
        orderId: String,
        uid: String,
        appVersion: String,
        platform: String,
        osVersion: String,
        fkAuth: String,
    ): ApiResponse<SbpPaymentDTO> {

        // The five values are turned into key/value pairs. These same pairs are signed, handed to
        // the call object and written to the debug log, so all three see identical data.
        val params = requestParams(orderId, uid, appVersion, platform, osVersion).toQuery()
        // sessionId reaches the request only through a_2.z and SingleParamBuilder; here the second
        // argument is 7, while the other methods pass 8, 9 or 10 and add the result to the query
        // instead.
        val body = a_2.z(SingleParamBuilder(sessionId, 7)).toQuery()
        // Every method except makeCardPayment passes platform, '/', appVersion and the header name
        // "X-APP-VERSION" in this order.
        val headers = CharAppender.buildHeaders(platform, '/', appVersion, "X-APP-VERSION")

        // Labels both log lines and is handed to the timeout and no-internet error builders below.
        val tag = "createSbpPaymentSession"

        // Signing has to come after params and body are final: a pair added to either list later
        // would be sent but would not be covered by cleanSign.
        val cleanSign = signatureProvider.signRequest(params, body, fkAuth)

        // The alternate variant is used here and in makeCardPayment, the default one in the other
        // four methods; variant is read only by the two reporting functions.
        val variant = AppHelpers.getAlternateVariant()

        // Renders each pair as key=value joined by "&", then appends the signature; pairs
        // ("a","1"),("b","2") with signature S give "a=1&b=2&sign=S".
        val debugGetMessage = params.joinToString("&") { "${it.first}=${it.second}" } + "&sign=" + cleanSign

        // The body is rendered the same way but without the signature; an empty list renders as an
        // empty string.
        val debugPostMessage = body.joinToString("&") { "${it.first}=${it.second}" }

        // url is used only for logging and reporting; the call object is not given it, so the
        // address actually requested is set inside CreateSbpSessionRequest.
        val url = "https://api-gateway.tours.example/mobile/payment/sbp/"
        // strJson carries the response text: its element is what the decode step reads later, and
        // the response handler below receives the same holder.
        val strJson = CharAppender.startRequestLog("NETWORK REQUEST $tag", url)
        // Cleared right after creation so the logs and the decode start from an empty body rather
        // than anything startRequestLog put there.
        strJson.element = ""

        // Epoch milliseconds taken before the first attempt; each later requestTime subtracts
        // this, e.g. a start of 1000 and an end of 1350 give 350.
        val requestStartTime = Timestamp(Clock.systemUTC().instant()).toEpochMilliseconds()
        // Keeps 0 if the retry throws before returning, so errors built in the catches then carry
        // httpCode 0.
        var httpCode = 0
        // Stays 1 when a failure happens before the response status is read, and that 1 is what
        // the timeout and generic catches report.
        var responseCode = 1

        return try {
            // Packs this repository, a null, the signed query, the signature, the body and the
            // headers into one call object that RequestRetry.retry can run.
            val call = CreateSbpSessionRequest(
                this,
                null,
                params,
                cleanSign,
                body,
                headers,
            )

            // Given 3, the call and a handler that shares strJson, and returns a pair: the
            // response and a separate integer code.
            val (response, responseCodeOld) = RequestRetry.retry(
                3,
                call,
                CreateSbpSessionResponseHandler(strJson, this, null)
            )

            // httpCode comes from the retry's second value, not from response.status, so the code
            // carried in the ApiResponse and the responseCode logged below are read from different
            // sources.
            httpCode = responseCodeOld

            // Measured after retry returns, so the elapsed time covers everything RequestRetry
            // did, including any repeated attempts.
            val requestTime = Timestamp(Clock.systemUTC().instant()).toEpochMilliseconds() - requestStartTime
            responseCode = response.status.value

            val logRequestMessage = "url: $url | code: $responseCode | requestTime: $requestTime" +
                " | get $debugGetMessage | post  $debugPostMessage | body ${strJson.element}"

            // Written for successful and failing responses alike, with both debug messages and the
            // raw body.
            logMessage("NETWORK RESPONSE $tag", logRequestMessage)

            val errorType = response.status
            // Each non-else branch below starts with !isSuccessful, so a status that
            // HttpStatusChecks accepts always falls through to the envelope decode.
            val isSuccessful = HttpStatusChecks.isSuccess(errorType)

            // Failed responses are reported before their status is mapped to an error
            if (!isSuccessful) {
                reportRequestEvent(
                    url = url,
                    responseCode = responseCode,
                    responseBody = strJson.element,
                    variant = variant,
                    requestTime = requestTime,
                    debugGetMessage = debugGetMessage,
                    debugPostMessage = debugPostMessage,
                )
            }

            when {
                // Branches are tried top to bottom and the first match wins; an unauthorized
                // status yields authFailed with no extra reporting.
                !isSuccessful && errorType == UiUtils.statusUnauthorized() -> {
                    ApiResponse(
                        status = ResultType.ERROR,
                        error = CommonError.authFailed,
                        httpCode = httpCode,
                    )
                }

                // A forbidden status is reported twice: once by reportRequestEvent above and once
                // more by reportError403 before forbidden is returned.
                !isSuccessful && errorType == UiUtils.statusForbidden() -> {
                    reportError403(
                        url = url,
                        variant = variant,
                        debugGetMessage = debugGetMessage,
                        debugPostMessage = debugPostMessage
                    )

                    ApiResponse(
                        status = ResultType.ERROR,
                        error = CommonError.forbidden,
                        httpCode = httpCode,
                    )
                }

                // Bad-request and not-found statuses both map to invalidRequest.
                !isSuccessful && (errorType == UiUtils.statusBadRequest() || errorType == UiUtils.statusNotFound()) -> {
                    ApiResponse(
                        status = ResultType.ERROR,
                        error = CommonError.invalidRequest,
                        httpCode = httpCode,
                    )
                }

                // Only these three server statuses map to connectionFailed; any other failing
                // status matches no branch and reaches the envelope decode like a success.
                !isSuccessful && (errorType == UiUtils.statusInternalServerError() ||
                    errorType == UiUtils.statusBadGateway() ||
                    errorType == UiUtils.statusServiceUnavailable()) -> {
                    ApiResponse(
                        status = ResultType.ERROR,
                        error = CommonError.connectionFailed,
                        httpCode = httpCode,
                    )
                }

                else -> {
                    // The raw body is decoded as a ChangeUpsellResponseEnvelope; malformed text
                    // throws a SerializationException, which the catch below turns into a parse
                    // error.
                    val responseJsonEnvelope = AppUtils
                        .mGetConfig()
                        .decodeFromString(strJson.element, ChangeUpsellResponseEnvelope.serializer())

                    // The serializer for the payload type is looked up at run time from the
                    // configured module through typeOf; if the lookup fails it throws, which is
                    // also caught as a parse error.
                    val serializer = (AppUtils.mGetConfig().serializersModule).serializer(typeOf<SbpPaymentDTO>())

                    // data is null when the envelope has no data element, and that null is passed
                    // on whether or not the envelope reports success.
                    val data: SbpPaymentDTO? = responseJsonEnvelope.data?.let { t ->
                        AppUtils.mGetConfig().decodeFromJsonElement(serializer, t) as SbpPaymentDTO
                    }

                    // The envelope's success flag, not the HTTP status, decides the result: an
                    // accepted status with success false still ends as ERROR.
                    if (responseJsonEnvelope.success) {
                        ApiResponse(
                            httpCode = httpCode,
                            data = data,
                        )
                    } else {
                        // Failed envelopes keep any decoded data, and the error comes from
                        // parseCouponError on the message, or on "" when the message is null.
                        ApiResponse(
                            status = ResultType.ERROR,
                            data = data,
                            error = AbstractUntypedDecoder.parseCouponError(
                                responseJsonEnvelope.message ?: ""
                            ),
                            httpCode = httpCode,
                        )
                    }
                }
            }
        } catch (e: SocketTimeoutException) {
            // Recomputed here because the try block's requestTime is out of scope; it measures up
            // to the moment the timeout was caught.
            val requestTime = Timestamp(Clock.systemUTC().instant()).toEpochMilliseconds() - requestStartTime

            // Timeouts are reported with the initial responseCode of 1 when they hit during the
            // retry, because the status assignment was never reached.
            reportRequestEvent(
                url = url,
                responseCode = responseCode,
                responseBody = strJson.element,
                variant = variant,
                requestTime = requestTime,
                debugGetMessage = debugGetMessage,
                debugPostMessage = debugPostMessage,
            )

            // buildTimeoutError receives the exception, a prefixed StringBuilder, the tag and the
            // url; httpCode is usually still 0 here.
            ApiResponse(
                status = ResultType.ERROR,
                error = CharAppender.buildTimeoutError(e, StringBuilder("SocketTimeoutException: "), tag, url, "error"),
                httpCode = httpCode,
            )
        } catch (e: SerializationException) {
            // SerializationException extends IllegalArgumentException, so this clause must stay
            // above the next one to get its own log text; neither clause calls reportRequestEvent.
            logMessage(tag, "SerializationException: ${e.message}")
            // buildParseError is handed CrashReporter and the raw body that failed to decode.
            ApiResponse(
                status = ResultType.ERROR,
                error = CharAppender.buildParseError(CrashReporter, strJson.element, url, "error"),
                httpCode = httpCode,
            )
        } catch (e: IllegalArgumentException) {
            // Reached by IllegalArgumentExceptions that are not SerializationExceptions; the
            // result is the same parse error.
            logMessage(tag, "IllegalArgumentException: ${e.message}")
            ApiResponse(
                status = ResultType.ERROR,
                error = CharAppender.buildParseError(CrashReporter, strJson.element, url, "error"),
                httpCode = httpCode,
            )
        } catch (e: Exception) {
            // Catches any other Exception, including network failures other than socket timeouts;
            // it reports the event before choosing an error.
            val requestTime = Timestamp(Clock.systemUTC().instant()).toEpochMilliseconds() - requestStartTime

            reportRequestEvent(
                url = url,
                responseCode = responseCode,
                responseBody = strJson.element,
                variant = variant,
                requestTime = requestTime,
                debugGetMessage = debugGetMessage,
                debugPostMessage = debugPostMessage,
            )

            when {
                // The boolean from logAndCheckNoInternet chooses between noInternet and
                // unknownError.
                CharAppender.logAndCheckNoInternet(e, StringBuilder("Exception: "), " | ", tag, e) -> {
                    ApiResponse(
                        status = ResultType.ERROR,
                        error = CommonError.noInternet,
                        httpCode = httpCode,
                    )
                }

                else -> {
                    // Any exception that logAndCheckNoInternet does not flag becomes unknownError.
                    ApiResponse(
                        status = ResultType.ERROR,
                        error = CommonError.unknownError,
                        httpCode = httpCode,
                    )
                }
            }
        }
    }

    /**
     * Internal, so only code in the same module can call it. The flow matches
     * createSbpPaymentSession, but sessionId goes into the query, the body is empty and the
     * payload decodes to PaylateDataDTO.
     */
    internal suspend fun getPaylateLinkForOrder(
        sessionId: String,
        orderId: String,
        uid: String,
        appVersion: String,
        platform: String,
        osVersion: String,
        fkAuth: String,
    ): ApiResponse<PaylateDataDTO> {

        // The sessionId pairs are appended to the common pairs before toQuery, so the signature
        // and the debug log include them.
        val params = (requestParams(orderId, uid, appVersion, platform, osVersion) +
            a_2.z(SingleParamBuilder(sessionId, 8))).toQuery()
        val headers = CharAppender.buildHeaders(platform, '/', appVersion, "X-APP-VERSION")
        val tag = "getPaylateLinkForOrder"

        // The empty list is still passed to signRequest and to the debug log, where it renders as
        // an empty string.
        val body = emptyList<Pair<String, Any>>()
        val cleanSign = signatureProvider.signRequest(params, body, fkAuth)
        // Only the reporting calls read this variant.
        val variant = AppHelpers.getDefaultVariant()

        val debugGetMessage = params.joinToString("&") { "${it.first}=${it.second}" } + "&sign=" + cleanSign

        val debugPostMessage = body.joinToString("&") { "${it.first}=${it.second}" }

        // Used only in logs and reports; PaylateLinkRequest receives no url.
        val url = "https://mobile.tours.example/api/v12/getPaylateLinkForOrder/"
        val strJson = CharAppender.startRequestLog("NETWORK REQUEST $tag", url)
        strJson.element = ""

        val requestStartTime = Timestamp(Clock.systemUTC().instant()).toEpochMilliseconds()
        var httpCode = 0
        var responseCode = 1

        return try {
            // Unlike the session call, this call object takes no body argument.
            val call = PaylateLinkRequest(
                this,
                null,
                params,
                cleanSign,
                headers,
            )

            // The handler gets the same strJson holder whose element is decoded below.
            val (response, responseCodeOld) = RequestRetry.retry(
                3,
                call,
                PaylateLinkResponseHandler(strJson, this, null)
            )

            // As in the other methods, the retry's second value becomes httpCode.
            httpCode = responseCodeOld

            // Elapsed milliseconds across the whole retry.
            val requestTime = Timestamp(Clock.systemUTC().instant()).toEpochMilliseconds() - requestStartTime
            responseCode = response.status.value

            val logRequestMessage = "url: $url | code: $responseCode | requestTime: $requestTime" +
                " | get $debugGetMessage | post  $debugPostMessage | body ${strJson.element}"

            logMessage("NETWORK RESPONSE $tag", logRequestMessage)

            val errorType = response.status
            // An accepted status skips all four error branches.
            val isSuccessful = HttpStatusChecks.isSuccess(errorType)

            // Failed responses are reported before their status is mapped to an error
            if (!isSuccessful) {
                reportRequestEvent(
                    url = url,
                    responseCode = responseCode,
                    responseBody = strJson.element,
                    variant = variant,
                    requestTime = requestTime,
                    debugGetMessage = debugGetMessage,
                    debugPostMessage = debugPostMessage,
                )
            }

            when {
                !isSuccessful && errorType == UiUtils.statusUnauthorized() -> {
                    ApiResponse(
                        status = ResultType.ERROR,
                        error = CommonError.authFailed,
                        httpCode = httpCode,
                    )
                }

                // Reported by both reportRequestEvent and reportError403.
                !isSuccessful && errorType == UiUtils.statusForbidden() -> {
                    reportError403(
                        url = url,
                        variant = variant,
                        debugGetMessage = debugGetMessage,
                        debugPostMessage = debugPostMessage
                    )

                    ApiResponse(
                        status = ResultType.ERROR,
                        error = CommonError.forbidden,
                        httpCode = httpCode,
                    )
                }

                !isSuccessful && (errorType == UiUtils.statusBadRequest() || errorType == UiUtils.statusNotFound()) -> {
                    ApiResponse(
                        status = ResultType.ERROR,
                        error = CommonError.invalidRequest,
                        httpCode = httpCode,
                    )
                }

                // A failing status not listed here or above reaches the decode branch.
                !isSuccessful && (errorType == UiUtils.statusInternalServerError() ||
                    errorType == UiUtils.statusBadGateway() ||
                    errorType == UiUtils.statusServiceUnavailable()) -> {
                    ApiResponse(
                        status = ResultType.ERROR,
                        error = CommonError.connectionFailed,
                        httpCode = httpCode,
                    )
                }

                else -> {
                    // The same envelope type is used for this payload; its data element is decoded
                    // to PaylateDataDTO below.
                    val responseJsonEnvelope = AppUtils
                        .mGetConfig()
                        .decodeFromString(strJson.element, ChangeUpsellResponseEnvelope.serializer())

                    val serializer = (AppUtils.mGetConfig().serializersModule).serializer(typeOf<PaylateDataDTO>())

                    // A missing data element gives null data rather than an error.
                    val data: PaylateDataDTO? = responseJsonEnvelope.data?.let { t ->
                        AppUtils.mGetConfig().decodeFromJsonElement(serializer, t) as PaylateDataDTO
                    }

                    // success true gives an ApiResponse built without an explicit status, leaving
                    // it at the ApiResponse default.
                    if (responseJsonEnvelope.success) {
                        ApiResponse(
                            httpCode = httpCode,
                            data = data,
                        )
                    } else {
                        // The message, or "" when it is null, is turned into an error by
                        // parseCouponError.
                        ApiResponse(
                            status = ResultType.ERROR,
                            data = data,
                            error = AbstractUntypedDecoder.parseCouponError(
                                responseJsonEnvelope.message ?: ""
                            ),
                            httpCode = httpCode,
                        )
                    }
                }
            }
        } catch (e: SocketTimeoutException) {
            // The timeout is measured from the same start time as a normal response.
            val requestTime = Timestamp(Clock.systemUTC().instant()).toEpochMilliseconds() - requestStartTime

            reportRequestEvent(
                url = url,
                responseCode = responseCode,
                responseBody = strJson.element,
                variant = variant,
                requestTime = requestTime,
                debugGetMessage = debugGetMessage,
                debugPostMessage = debugPostMessage,
            )

            ApiResponse(
                status = ResultType.ERROR,
                error = CharAppender.buildTimeoutError(e, StringBuilder("SocketTimeoutException: "), tag, url, "error"),
                httpCode = httpCode,
            )
        } catch (e: SerializationException) {
            // Placed before the IllegalArgumentException clause because it is a subclass of it.
            logMessage(tag, "SerializationException: ${e.message}")
            ApiResponse(
                status = ResultType.ERROR,
                error = CharAppender.buildParseError(CrashReporter, strJson.element, url, "error"),
                httpCode = httpCode,
            )
        } catch (e: IllegalArgumentException) {
            logMessage(tag, "IllegalArgumentException: ${e.message}")
            ApiResponse(
                status = ResultType.ERROR,
                error = CharAppender.buildParseError(CrashReporter, strJson.element, url, "error"),
                httpCode = httpCode,
            )
        } catch (e: Exception) {
            // The generic handler reports with whatever responseCode was reached, 1 if none was
            // read.
            val requestTime = Timestamp(Clock.systemUTC().instant()).toEpochMilliseconds() - requestStartTime

            reportRequestEvent(
                url = url,
                responseCode = responseCode,
                responseBody = strJson.element,
                variant = variant,
                requestTime = requestTime,
                debugGetMessage = debugGetMessage,
                debugPostMessage = debugPostMessage,
            )

            when {
                // noInternet only when logAndCheckNoInternet returns true.
                CharAppender.logAndCheckNoInternet(e, StringBuilder("Exception: "), " | ", tag, e) -> {
                    ApiResponse(
                        status = ResultType.ERROR,
                        error = CommonError.noInternet,
                        httpCode = httpCode,
                    )
                }

                else -> {
                    ApiResponse(
                        status = ResultType.ERROR,
                        error = CommonError.unknownError,
                        httpCode = httpCode,
                    )
                }
            }
        }
    }

    /**
     * Looks up an SBP payment status with sessionId in the query via 10. Unlike the methods above,
     * the whole try/catch result is stored in reply and passed through map with
     * CollectionUtils(19) before it is returned.
     */
    suspend fun getSbpPaymentStatusV4(
        sessionId: String,
        orderId: String,
        uid: String,
        appVersion: String,
        platform: String,
        osVersion: String,
        fkAuth: String,
    ): ApiResponse<GetPaymentStatusResponseDTO> {
        // sessionId pairs are appended here, so they are signed and logged with the rest.
        val params = (requestParams(orderId, uid, appVersion, platform, osVersion) +
            a_2.z(SingleParamBuilder(sessionId, 10))).toQuery()

        val headers = CharAppender.buildHeaders(platform, '/', appVersion, "X-APP-VERSION")
        // The same tag is used by getSbpPaymentStatusGateway, so log lines from the two can only
        // be told apart by their url.
        val tag = "getSbpPaymentStatus"

        val body = emptyList<Pair<String, Any>>()

        val cleanSign = signatureProvider.signRequest(params, body, fkAuth)
        // The default variant goes only to the reporting calls.
        val variant = AppHelpers.getDefaultVariant()

        val debugGetMessage = params.joinToString("&") { "${it.first}=${it.second}" } + "&sign=" + cleanSign

        val debugPostMessage = body.joinToString("&") { "${it.first}=${it.second}" }

        // Used for logs and reports; FetchSbpPaymentStatus is not given it.
        val url = "https://mobile.tours.example/api/v4/payment/status/"
        val strJson = CharAppender.startRequestLog("NETWORK REQUEST $tag", url)
        strJson.element = ""

        val requestStartTime = Timestamp(Clock.systemUTC().instant()).toEpochMilliseconds()
        var httpCode = 0
        var responseCode = 1

        // try is used as an expression: whichever branch or catch runs, its ApiResponse, errors
        // included, lands in reply and is then passed through map.
        val reply: ApiResponse<GetPaymentStatusResponseDTO> = try {
            val call = FetchSbpPaymentStatus(
                this,
                null,
                params,
                cleanSign,
                headers,
            )

            // SbpStatusV4ResponseHandler receives the strJson holder that the decode step reads.
            val (response, responseCodeOld) = RequestRetry.retry(
                3,
                call,
                SbpStatusV4ResponseHandler(strJson, this, null)
            )

            // Set only after the retry returns, so catches reached during the retry see 0.
            httpCode = responseCodeOld

            val requestTime = Timestamp(Clock.systemUTC().instant()).toEpochMilliseconds() - requestStartTime
            // Read from the response itself, separately from httpCode.
            responseCode = response.status.value

            val logRequestMessage = "url: $url | code: $responseCode | requestTime: $requestTime" +
                " | get $debugGetMessage | post  $debugPostMessage | body ${strJson.element}"

            logMessage("NETWORK RESPONSE $tag", logRequestMessage)

            val errorType = response.status
            // Decides whether the status-to-error branches can apply at all.
            val isSuccessful = HttpStatusChecks.isSuccess(errorType)

            // Failed responses are reported before their status is mapped to an error
            if (!isSuccessful) {
                reportRequestEvent(
                    url = url,
                    responseCode = responseCode,
                    responseBody = strJson.element,
                    variant = variant,
                    requestTime = requestTime,
                    debugGetMessage = debugGetMessage,
                    debugPostMessage = debugPostMessage,
                )
            }

            when {
                !isSuccessful && errorType == UiUtils.statusUnauthorized() -> {
                    ApiResponse(ResultType.ERROR, error = CommonError.authFailed, httpCode = httpCode,)
                }

                // Reported a second time through reportError403.
                !isSuccessful && errorType == UiUtils.statusForbidden() -> {
                    reportError403(
                        url = url,
                        variant = variant,
                        debugGetMessage = debugGetMessage,
                        debugPostMessage = debugPostMessage
                    )

                    ApiResponse(ResultType.ERROR, error = CommonError.forbidden, httpCode = httpCode,)
                }

                !isSuccessful && (errorType == UiUtils.statusBadRequest() || errorType == UiUtils.statusNotFound()) -> {
                    ApiResponse(ResultType.ERROR, error = CommonError.invalidRequest, httpCode = httpCode,)
                }

                // Other failing statuses reach the decode branch.
                !isSuccessful && (errorType == UiUtils.statusInternalServerError() ||
                    errorType == UiUtils.statusBadGateway() ||
                    errorType == UiUtils.statusServiceUnavailable()) -> {
                    ApiResponse(ResultType.ERROR, error = CommonError.connectionFailed, httpCode = httpCode,)
                }

                else -> {
                    // Decodes the raw body as the shared envelope type.
                    val env = AppUtils.mGetConfig()
                        .decodeFromString(strJson.element, ChangeUpsellResponseEnvelope.serializer())

                    // Run-time serializer lookup for GetPaymentStatusResponseDTO.
                    val ser = (AppUtils.mGetConfig().serializersModule).serializer(typeOf<GetPaymentStatusResponseDTO>())

                    // Null when the envelope holds no data element.
                    val data = env.data?.let { t ->
                        AppUtils.mGetConfig().decodeFromJsonElement(ser, t) as GetPaymentStatusResponseDTO
                    }

                    // The envelope flag, not the HTTP status, chooses success or error.
                    if (env.success) {
                        ApiResponse(httpCode = httpCode, data = data,)
                    } else {
                        // The error is taken from the envelope message, or from "" when the
                        // message is null.
                        ApiResponse(
                            status = ResultType.ERROR,
                            data = data,
                            error = AbstractUntypedDecoder.parseCouponError(env.message ?: ""),
                            httpCode = httpCode,
                        )
                    }
                }
            }
        } catch (e: SocketTimeoutException) {
            // Separate elapsed time for the timeout report.
            val requestTime = Timestamp(Clock.systemUTC().instant()).toEpochMilliseconds() - requestStartTime

            reportRequestEvent(
                url = url,
                responseCode = responseCode,
                responseBody = strJson.element,
                variant = variant,
                requestTime = requestTime,
                debugGetMessage = debugGetMessage,
                debugPostMessage = debugPostMessage,
            )

            // The timeout error is built from the exception, tag and url.
            ApiResponse(
                ResultType.ERROR,
                error = CharAppender.buildTimeoutError(e, StringBuilder("SocketTimeoutException: "), tag, url, "error"),
                httpCode = httpCode,
            )
        } catch (e: SerializationException) {
            // SerializationException from either decode step ends here rather than in the clause
            // below.
            logMessage(tag, "SerializationException: ${e.message}")

            ApiResponse(
                ResultType.ERROR,
                error = CharAppender.buildParseError(CrashReporter, strJson.element, url, "error"),
                httpCode = httpCode,
            )
        } catch (e: IllegalArgumentException) {
            // Other IllegalArgumentExceptions give the same parse error.
            logMessage(tag, "IllegalArgumentException: ${e.message}")

            ApiResponse(
                ResultType.ERROR,
                error = CharAppender.buildParseError(CrashReporter, strJson.element, url, "error"),
                httpCode = httpCode,
            )
        } catch (e: Exception) {
            // Network and other failures are reported before being classified.
            val requestTime = Timestamp(Clock.systemUTC().instant()).toEpochMilliseconds() - requestStartTime

            reportRequestEvent(
                url = url,
                responseCode = responseCode,
                responseBody = strJson.element,
                variant = variant,
                requestTime = requestTime,
                debugGetMessage = debugGetMessage,
                debugPostMessage = debugPostMessage,
            )

            when {
                // Classified as noInternet when the check returns true.
                CharAppender.logAndCheckNoInternet(e, StringBuilder("Exception: "), " | ", tag, e) -> {
                    ApiResponse(ResultType.ERROR, error = CommonError.noInternet, httpCode = httpCode,)
                }

                else -> {
                    // Anything else is unknownError; this result is also passed through map.
                    ApiResponse(ResultType.ERROR, error = CommonError.unknownError, httpCode = httpCode,)
                }
            }
        }; return reply.map(CollectionUtils(19))
    }

    /**
     * Fetches the SBP bank list. It sends only the common query pairs with no sessionId and an
     * empty body, and passes its reply through map with CollectionUtils(17).
     */
    suspend fun getSpbBanks(
        orderId: String,
        uid: String,
        appVersion: String,
        platform: String,
        osVersion: String,
        fkAuth: String,
    ): ApiResponse<GetSbpBanksResponse> {

        // The whole query is just these five values.
        val params = requestParams(orderId, uid, appVersion, platform, osVersion).toQuery()

        val headers = CharAppender.buildHeaders(platform, '/', appVersion, "X-APP-VERSION")

        val tag = "getSpbBanks"

        // An empty body is signed and logged as an empty string.
        val body = emptyList<Pair<String, Any>>()
        val cleanSign = signatureProvider.signRequest(params, body, fkAuth)
        // Default variant, read only by the reporting calls.
        val variant = AppHelpers.getDefaultVariant()

        val debugGetMessage = params.joinToString("&") { "${it.first}=${it.second}" } + "&sign=" + cleanSign

        val debugPostMessage = body.joinToString("&") { "${it.first}=${it.second}" }

        // Logged and reported only; SpbBanksRequest does not receive it.
        val url = "https://api-gateway.tours.example/mobile/sbp/banks/"
        val strJson = CharAppender.startRequestLog("NETWORK REQUEST $tag", url)
        strJson.element = ""

        val requestStartTime = Timestamp(Clock.systemUTC().instant()).toEpochMilliseconds()
        var httpCode = 0
        var responseCode = 1

        // The try expression's result, errors included, is stored in reply and later passed
        // through map.
        val reply: ApiResponse<GetSbpBanksResponse> = try {
            val call = SpbBanksRequest(
                this,
                null,
                params,
                cleanSign,
                headers,
            )

            // CouponContainsCheck takes the handler slot here and shares strJson like the other
            // handlers.
            val (response, responseCodeOld) = RequestRetry.retry(
                3,
                call,
                CouponContainsCheck(strJson, this, null)
            )

            // httpCode again comes from the retry's second value.
            httpCode = responseCodeOld

            // Covers all of the retry's work.
            val requestTime = Timestamp(Clock.systemUTC().instant()).toEpochMilliseconds() - requestStartTime
            responseCode = response.status.value

            val logRequestMessage = "url: $url | code: $responseCode | requestTime: $requestTime" +
                " | get $debugGetMessage | post  $debugPostMessage | body ${strJson.element}"

            logMessage("NETWORK RESPONSE $tag", logRequestMessage)

            val errorType = response.status
            // A status accepted by HttpStatusChecks skips every error branch.
            val isSuccessful = HttpStatusChecks.isSuccess(errorType)

            // Failed responses are reported before their status is mapped to an error
            if (!isSuccessful) {
                reportRequestEvent(
                    url = url,
                    responseCode = responseCode,
                    responseBody = strJson.element,
                    variant = variant,
                    requestTime = requestTime,
                    debugGetMessage = debugGetMessage,
                    debugPostMessage = debugPostMessage,
                )
            }

            when {
                !isSuccessful && errorType == UiUtils.statusUnauthorized() -> {
                    ApiResponse(
                        status = ResultType.ERROR,
                        error = CommonError.authFailed,
                        httpCode = httpCode,
                    )
                }

                // reportError403 adds a second report for this status.
                !isSuccessful && errorType == UiUtils.statusForbidden() -> {
                    reportError403(
                        url = url,
                        variant = variant,
                        debugGetMessage = debugGetMessage,
                        debugPostMessage = debugPostMessage
                    )

                    ApiResponse(
                        status = ResultType.ERROR,
                        error = CommonError.forbidden,
                        httpCode = httpCode,
                    )
                }

                !isSuccessful && (errorType == UiUtils.statusBadRequest() || errorType == UiUtils.statusNotFound()) -> {
                    ApiResponse(
                        status = ResultType.ERROR,
                        error = CommonError.invalidRequest,
                        httpCode = httpCode,
                    )
                }

                // Failing statuses outside these lists are decoded like successes.
                !isSuccessful && (errorType == UiUtils.statusInternalServerError() ||
                    errorType == UiUtils.statusBadGateway() ||
                    errorType == UiUtils.statusServiceUnavailable()) -> {
                    ApiResponse(
                        status = ResultType.ERROR,
                        error = CommonError.connectionFailed,
                        httpCode = httpCode,
                    )
                }

                else -> {
                    // Decodes the raw body into the shared envelope.
                    val responseJsonEnvelope = AppUtils
                        .mGetConfig()
                        .decodeFromString(strJson.element, ChangeUpsellResponseEnvelope.serializer())

                    // Serializer for GetSbpBanksResponse, found at run time.
                    val serializer = (AppUtils.mGetConfig().serializersModule).serializer(typeOf<GetSbpBanksResponse>())

                    // A null data element gives null data.
                    val data: GetSbpBanksResponse? = responseJsonEnvelope.data?.let { t ->
                        AppUtils.mGetConfig().decodeFromJsonElement(serializer, t) as GetSbpBanksResponse
                    }

                    // Success comes from the envelope flag.
                    if (responseJsonEnvelope.success) {
                        ApiResponse(
                            httpCode = httpCode,
                            data = data,
                        )
                    } else {
                        // Data is kept even when the envelope reports failure.
                        ApiResponse(
                            status = ResultType.ERROR,
                            data = data,
                            error = AbstractUntypedDecoder.parseCouponError(
                                responseJsonEnvelope.message ?: ""
                            ),
                            httpCode = httpCode,
                        )
                    }
                }
            }
        } catch (e: SocketTimeoutException) {
            // Elapsed time up to the timeout.
            val requestTime = Timestamp(Clock.systemUTC().instant()).toEpochMilliseconds() - requestStartTime

            reportRequestEvent(
                url = url,
                responseCode = responseCode,
                responseBody = strJson.element,
                variant = variant,
                requestTime = requestTime,
                debugGetMessage = debugGetMessage,
                debugPostMessage = debugPostMessage,
            )

            ApiResponse(
                status = ResultType.ERROR,
                error = CharAppender.buildTimeoutError(e, StringBuilder("SocketTimeoutException: "), tag, url, "error"),
                httpCode = httpCode,
            )
        } catch (e: SerializationException) {
            // Parse failures are logged with the tag but not sent through reportRequestEvent.
            logMessage(tag, "SerializationException: ${e.message}")
            ApiResponse(
                status = ResultType.ERROR,
                error = CharAppender.buildParseError(CrashReporter, strJson.element, url, "error"),
                httpCode = httpCode,
            )
        } catch (e: IllegalArgumentException) {
            logMessage(tag, "IllegalArgumentException: ${e.message}")
            ApiResponse(
                status = ResultType.ERROR,
                error = CharAppender.buildParseError(CrashReporter, strJson.element, url, "error"),
                httpCode = httpCode,
            )
        } catch (e: Exception) {
            // Reported with the responseCode reached so far.
            val requestTime = Timestamp(Clock.systemUTC().instant()).toEpochMilliseconds() - requestStartTime

            reportRequestEvent(
                url = url,
                responseCode = responseCode,
                responseBody = strJson.element,
                variant = variant,
                requestTime = requestTime,
                debugGetMessage = debugGetMessage,
                debugPostMessage = debugPostMessage,
            )

            when {
                // The result of logAndCheckNoInternet selects noInternet.
                CharAppender.logAndCheckNoInternet(e, StringBuilder("Exception: "), " | ", tag, e) -> {
                    ApiResponse(
                        status = ResultType.ERROR,
                        error = CommonError.noInternet,
                        httpCode = httpCode,
                    )
                }

                else -> {
                    ApiResponse(
                        status = ResultType.ERROR,
                        error = CommonError.unknownError,
                        httpCode = httpCode,
                    )
                }
            }
        }; return reply.map(CollectionUtils(17))
    }

    /**
     * Fetches an SBP payment status with sessionId in the query via 9. It returns the same type as
     * getSbpPaymentStatusV4 but uses its own url and call, BankContainsCheck as handler, and
     * passes reply through map with CollectionUtils(18).
     */
    suspend fun getSbpPaymentStatusGateway(
        sessionId: String,
        orderId: String,
        uid: String,
        appVersion: String,
        platform: String,
        osVersion: String,
        fkAuth: String,
    ): ApiResponse<GetPaymentStatusResponseDTO> {

        // The sessionId pairs join the common pairs before signing.
        val params = (requestParams(orderId, uid, appVersion, platform, osVersion) +
            a_2.z(SingleParamBuilder(sessionId, 9))).toQuery()
        val headers = CharAppender.buildHeaders(platform, '/', appVersion, "X-APP-VERSION")
        // Shared with getSbpPaymentStatusV4, so the url is what tells the two apart in logs.
        val tag = "getSbpPaymentStatus"

        val body = emptyList<Pair<String, Any>>()
        val cleanSign = signatureProvider.signRequest(params, body, fkAuth)
        // Only the reporting calls read this variant.
        val variant = AppHelpers.getDefaultVariant()

        val debugGetMessage = params.joinToString("&") { "${it.first}=${it.second}" } + "&sign=" + cleanSign

        val debugPostMessage = body.joinToString("&") { "${it.first}=${it.second}" }

        // Logged and reported; SbpStatusRequest does not receive it.
        val url = "https://api-gateway.tours.example/mobile/payment/sbp/status/"
        val strJson = CharAppender.startRequestLog("NETWORK REQUEST $tag", url)
        strJson.element = ""

        val requestStartTime = Timestamp(Clock.systemUTC().instant()).toEpochMilliseconds()
        var httpCode = 0
        var responseCode = 1

        // Every outcome is collected into reply before mapping.
        val reply: ApiResponse<GetPaymentStatusResponseDTO> = try {
            val call = SbpStatusRequest(
                this,
                null,
                params,
                cleanSign,
                headers,
            )

            // The handler slot holds BankContainsCheck, which shares strJson.
            val (response, responseCodeOld) = RequestRetry.retry(
                3,
                call,
                BankContainsCheck(strJson, this, null)
            )

            // 0 until the retry returns its second value.
            httpCode = responseCodeOld

            val requestTime = Timestamp(Clock.systemUTC().instant()).toEpochMilliseconds() - requestStartTime
            responseCode = response.status.value

            val logRequestMessage = "url: $url | code: $responseCode | requestTime: $requestTime" +
                " | get $debugGetMessage | post  $debugPostMessage | body ${strJson.element}"

            logMessage("NETWORK RESPONSE $tag", logRequestMessage)

            val errorType = response.status
            // Gate for the error branches below.
            val isSuccessful = HttpStatusChecks.isSuccess(errorType)

            // Failed responses are reported before their status is mapped to an error
            if (!isSuccessful) {
                reportRequestEvent(
                    url = url,
                    responseCode = responseCode,
                    responseBody = strJson.element,
                    variant = variant,
                    requestTime = requestTime,
                    debugGetMessage = debugGetMessage,
                    debugPostMessage = debugPostMessage,
                )
            }

            when {
                !isSuccessful && errorType == UiUtils.statusUnauthorized() -> {
                    ApiResponse(
                        status = ResultType.ERROR,
                        error = CommonError.authFailed,
                        httpCode = httpCode,
                    )
                }

                // Reported twice, once generically and once through reportError403.
                !isSuccessful && errorType == UiUtils.statusForbidden() -> {
                    reportError403(
                        url = url,
                        variant = variant,
                        debugGetMessage = debugGetMessage,
                        debugPostMessage = debugPostMessage
                    )

                    ApiResponse(
                        status = ResultType.ERROR,
                        error = CommonError.forbidden,
                        httpCode = httpCode,
                    )
                }

                !isSuccessful && (errorType == UiUtils.statusBadRequest() || errorType == UiUtils.statusNotFound()) -> {
                    ApiResponse(
                        status = ResultType.ERROR,
                        error = CommonError.invalidRequest,
                        httpCode = httpCode,
                    )
                }

                // Any failing status outside the listed ones goes on to the decode.
                !isSuccessful && (errorType == UiUtils.statusInternalServerError() ||
                    errorType == UiUtils.statusBadGateway() ||
                    errorType == UiUtils.statusServiceUnavailable()) -> {
                    ApiResponse(
                        status = ResultType.ERROR,
                        error = CommonError.connectionFailed,
                        httpCode = httpCode,
                    )
                }

                else -> {
                    // Raw body decoded as the shared envelope.
                    val env = AppUtils.mGetConfig()
                        .decodeFromString(strJson.element, ChangeUpsellResponseEnvelope.serializer())

                    val ser = (AppUtils.mGetConfig().serializersModule).serializer(typeOf<GetPaymentStatusResponseDTO>())

                    // Payload decoded only when a data element is present.
                    val data = env.data?.let { t ->
                        AppUtils.mGetConfig().decodeFromJsonElement(ser, t) as GetPaymentStatusResponseDTO
                    }

                    // The envelope flag decides success.
                    if (env.success) {
                        ApiResponse(
                            httpCode = httpCode,
                            data = data,
                        )
                    } else {
                        // The error comes from the message, or from "" when the message is null.
                        ApiResponse(
                            status = ResultType.ERROR,
                            data = data,
                            error = AbstractUntypedDecoder.parseCouponError(env.message ?: ""),
                            httpCode = httpCode,
                        )
                    }
                }
            }
        } catch (e: SocketTimeoutException) {
            // Timeout elapsed time, measured in the catch.
            val requestTime = Timestamp(Clock.systemUTC().instant()).toEpochMilliseconds() - requestStartTime

            reportRequestEvent(
                url = url,
                responseCode = responseCode,
                responseBody = strJson.element,
                variant = variant,
                requestTime = requestTime,
                debugGetMessage = debugGetMessage,
                debugPostMessage = debugPostMessage,
            )

            ApiResponse(
                ResultType.ERROR,
                error = CharAppender.buildTimeoutError(e, StringBuilder("SocketTimeoutException: "), tag, url, "error"),
                httpCode = httpCode,
            )
        } catch (e: SerializationException) {
            // Caught ahead of IllegalArgumentException, its superclass.
            logMessage(tag, "SerializationException: ${e.message}")

            ApiResponse(
                ResultType.ERROR,
                error = CharAppender.buildParseError(CrashReporter, strJson.element, url, "error"),
                httpCode = httpCode,
            )
        } catch (e: IllegalArgumentException) {
            logMessage(tag, "IllegalArgumentException: ${e.message}")

            ApiResponse(
                ResultType.ERROR,
                error = CharAppender.buildParseError(CrashReporter, strJson.element, url, "error"),
                httpCode = httpCode,
            )
        } catch (e: Exception) {
            // Generic failures are reported, then classified below.
            val requestTime = Timestamp(Clock.systemUTC().instant()).toEpochMilliseconds() - requestStartTime

            reportRequestEvent(
                url = url,
                responseCode = responseCode,
                responseBody = strJson.element,
                variant = variant,
                requestTime = requestTime,
                debugGetMessage = debugGetMessage,
                debugPostMessage = debugPostMessage,
            )

            when {
                // noInternet when the check returns true, otherwise unknownError.
                CharAppender.logAndCheckNoInternet(e, StringBuilder("Exception: "), " | ", tag, e) -> {
                    ApiResponse(ResultType.ERROR, error = CommonError.noInternet, httpCode = httpCode,)
                }

                else -> {
                    ApiResponse(ResultType.ERROR, error = CommonError.unknownError, httpCode = httpCode,)
                }
            }
        }; return reply.map(CollectionUtils(18))
    }

    /**
     * Sends a card payment built from paymentRequest and decodes a PaymentDTO. It takes no
     * osVersion, passes sessionId as the first argument of requestParams, and returns without the
     * map step that the status and bank calls use.
     */
    suspend fun makeCardPayment(
        paymentRequest: MakeCardPaymentRequestDTO,
        sessionId: String,
        orderId: String,
        uid: String,
        appVersion: String,
        platform: String,
        fkAuth: String,
    ): ApiResponse<PaymentDTO> {

        // The argument list differs from the other methods: sessionId comes first and osVersion is
        // absent.
        val params = requestParams(sessionId, orderId, uid, appVersion, platform).toQuery()
        // The body is built entirely by paymentRequest and then signed along with the query.
        val body = paymentRequest.buildRequestParams().toQuery()
        // Unlike the other methods, buildHeaders receives appVersion and uid here rather than
        // platform and appVersion.
        val headers = CharAppender.buildHeaders(appVersion, '/', uid, "X-APP-VERSION")
        val tag = "makeCardPayment"

        val cleanSign = signatureProvider.signRequest(params, body, fkAuth)
        // Alternate variant, as in createSbpPaymentSession; read only by the reporting calls.
        val variant = AppHelpers.getAlternateVariant()

        val debugGetMessage = params.joinToString("&") { "${it.first}=${it.second}" } + "&sign=" + cleanSign

        val debugPostMessage = body.joinToString("&") { "${it.first}=${it.second}" }

        // Logged and reported; MakePaymentCall does not receive it.
        val url = "https://mobile.tours.example/api/v4/payment/makePayment/"
        val strJson = CharAppender.startRequestLog("NETWORK REQUEST $tag", url)
        strJson.element = ""

        val requestStartTime = Timestamp(Clock.systemUTC().instant()).toEpochMilliseconds()
        var httpCode = 0
        var responseCode = 1

        return try {
            // Takes both the signed query and the signed body.
            val call = MakePaymentCall(
                this,
                null,
                params,
                cleanSign,
                body,
                headers,
            )

            // PaymentStatusFilter holds the handler slot and shares strJson.
            val (response, responseCodeOld) = RequestRetry.retry(
                3,
                call,
                PaymentStatusFilter(strJson, this, null)
            )

            // Set from the retry's second value once it returns.
            httpCode = responseCodeOld

            val requestTime = Timestamp(Clock.systemUTC().instant()).toEpochMilliseconds() - requestStartTime
            responseCode = response.status.value

            val logRequestMessage = "url: $url | code: $responseCode | requestTime: $requestTime" +
                " | get $debugGetMessage | post  $debugPostMessage | body ${strJson.element}"

            logMessage("NETWORK RESPONSE $tag", logRequestMessage)

            val errorType = response.status
            // An accepted status reaches the decode branch.
            val isSuccessful = HttpStatusChecks.isSuccess(errorType)

            // Failed responses are reported before their status is mapped to an error
            if (!isSuccessful) {
                reportRequestEvent(
                    url = url,
                    responseCode = responseCode,
                    responseBody = strJson.element,
                    variant = variant,
                    requestTime = requestTime,
                    debugGetMessage = debugGetMessage,
                    debugPostMessage = debugPostMessage,
                )
            }

            when {
                !isSuccessful && errorType == UiUtils.statusUnauthorized() -> {
                    ApiResponse(
                        status = ResultType.ERROR,
                        error = CommonError.authFailed,
                        httpCode = httpCode,
                    )
                }

                // reportError403 runs in addition to reportRequestEvent.
                !isSuccessful && errorType == UiUtils.statusForbidden() -> {
                    reportError403(
                        url = url,
                        variant = variant,
                        debugGetMessage = debugGetMessage,
                        debugPostMessage = debugPostMessage
                    )

                    ApiResponse(
                        status = ResultType.ERROR,
                        error = CommonError.forbidden,
                        httpCode = httpCode,
                    )
                }

                !isSuccessful && (errorType == UiUtils.statusBadRequest() || errorType == UiUtils.statusNotFound()) -> {
                    ApiResponse(
                        status = ResultType.ERROR,
                        error = CommonError.invalidRequest,
                        httpCode = httpCode,
                    )
                }

                // Other failing statuses fall through to the decode.
                !isSuccessful && (errorType == UiUtils.statusInternalServerError() ||
                    errorType == UiUtils.statusBadGateway() ||
                    errorType == UiUtils.statusServiceUnavailable()) -> {
                    ApiResponse(
                        status = ResultType.ERROR,
                        error = CommonError.connectionFailed,
                        httpCode = httpCode,
                    )
                }

                else -> {
                    // Decodes the raw body as the shared envelope type.
                    val responseJsonEnvelope = AppUtils
                        .mGetConfig()
                        .decodeFromString(strJson.element, ChangeUpsellResponseEnvelope.serializer())

                    val serializer = (AppUtils.mGetConfig().serializersModule).serializer(typeOf<PaymentDTO>())

                    // PaymentDTO is decoded only from a present data element.
                    val data: PaymentDTO? = responseJsonEnvelope.data?.let { t ->
                        AppUtils.mGetConfig().decodeFromJsonElement(serializer, t) as PaymentDTO
                    }

                    // The envelope flag, not the HTTP status, sets the outcome.
                    if (responseJsonEnvelope.success) {
                        ApiResponse(
                            httpCode = httpCode,
                            data = data,
                        )
                    } else {
                        // Decoded data is kept alongside the error from parseCouponError.
                        ApiResponse(
                            status = ResultType.ERROR,
                            data = data,
                            error = AbstractUntypedDecoder.parseCouponError(
                                responseJsonEnvelope.message ?: ""
                            ),
                            httpCode = httpCode,
                        )
                    }
                }
            }
        } catch (e: SocketTimeoutException) {
            // Elapsed time measured when the timeout is caught.
            val requestTime = Timestamp(Clock.systemUTC().instant()).toEpochMilliseconds() - requestStartTime

            reportRequestEvent(
                url = url,
                responseCode = responseCode,
                responseBody = strJson.element,
                variant = variant,
                requestTime = requestTime,
                debugGetMessage = debugGetMessage,
                debugPostMessage = debugPostMessage,
            )

            ApiResponse(
                status = ResultType.ERROR,
                error = CharAppender.buildTimeoutError(e, StringBuilder("SocketTimeoutException: "), tag, url, "error"),
                httpCode = httpCode,
            )
        } catch (e: SerializationException) {
            // Parse errors skip reportRequestEvent and go to buildParseError with the raw body.
            logMessage(tag, "SerializationException: ${e.message}")
            ApiResponse(
                status = ResultType.ERROR,
                error = CharAppender.buildParseError(CrashReporter, strJson.element, url, "error"),
                httpCode = httpCode,
            )
        } catch (e: IllegalArgumentException) {
            logMessage(tag, "IllegalArgumentException: ${e.message}")
            ApiResponse(
                status = ResultType.ERROR,
                error = CharAppender.buildParseError(CrashReporter, strJson.element, url, "error"),
                httpCode = httpCode,
            )
        } catch (e: Exception) {
            // Reported before the no-internet check.
            val requestTime = Timestamp(Clock.systemUTC().instant()).toEpochMilliseconds() - requestStartTime

            reportRequestEvent(
                url = url,
                responseCode = responseCode,
                responseBody = strJson.element,
                variant = variant,
                requestTime = requestTime,
                debugGetMessage = debugGetMessage,
                debugPostMessage = debugPostMessage,
            )

            when {
                CharAppender.logAndCheckNoInternet(e, StringBuilder("Exception: "), " | ", tag, e) -> {
                    ApiResponse(
                        status = ResultType.ERROR,
                        error = CommonError.noInternet,
                        httpCode = httpCode,
                    )
                }

                else -> {
                    // The fallback when logAndCheckNoInternet returns false.
                    ApiResponse(
                        status = ResultType.ERROR,
                        error = CommonError.unknownError,
                        httpCode = httpCode,
                    )
                }
            }
        }
    }

}
