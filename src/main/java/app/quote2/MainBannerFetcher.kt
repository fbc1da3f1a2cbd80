/*
 * Fetches the main banner parameters over HTTP and always returns an ApiResponse, never throwing
 * for the cases it catches. It sorts the session and extra parameters and signs them, then runs
 * the request through the retry helper. A callback in that helper stores each response body into a
 * shared local. Non-success statuses are mapped to CommonError values. Otherwise the body is
 * decoded as an envelope whose data becomes a BannerDTO. The locals body, statusCode and attempts
 * are written inside the try block and read by the catch blocks, so a failure reports whatever
 * they held at that moment.
 */
package app.quote2

import app.crashreporting.CrashReporter
import envelope.ChangeUpsellResponseEnvelope
import errors.ErrorParser
import io.ktor.http.isSuccess
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import java.net.SocketTimeoutException
import kotlin.reflect.typeOf
import kotlinx.datetime.Clock
import kotlinx.serialization.SerializationException
import kotlinx.serialization.serializer
import app.request2.Requests as CharAppender
import models.BannerDTO
import app.request2.BaseApiRepository
import response.ApiResponse
import app.request.CommonError
import app.request.ConfigHolder
import app.request.ResultType
import ru.zalrorio.core_network.AndroidSignatureProvider
import url.UrlBuilder
import util.AppUtils

private const val MAIN_BANNER_URL = "https://api.example/api/v13/getMainBannerParams/"

class MainBannerFetcher(
    client: Bb.e_2,
    signatureProvider: AndroidSignatureProvider
) : BaseApiRepository(client, signatureProvider) {

    suspend fun fetchMainBanner(
        deviceId: String,
        userAgent: String,
        appVersion: String,
        fcmToken: String,
        sessionId: String,
        province: String,
        extraParams: ArrayList<Pair<String, String>>
    ): ApiResponse<BannerDTO> {
        // The same sorted list feeds the signature, the request and the logged query, so they all
        // share one parameter order.
        val params = UrlBuilder.sortParams(
            AppUtils.buildSessionEvents(deviceId, userAgent, appVersion, fcmToken, sessionId) + extraParams
        )
        // The header joins the token and the version with a slash, so "tok" and "1.2" give
        // "tok/1.2".
        val headers = mapOf("X-APP-VERSION" to "$fcmToken/$appVersion")
        val methodName = "getMainBanner"
        val successType = typeOf<BannerDTO>()
        // The error type is the same as the success type, so data on a failed envelope is decoded
        // with the BannerDTO shape too.
        val errorType = typeOf<BannerDTO>()
        val signature = signatureProvider.signRequest(params, emptyList(), province)
        val formParams = emptyList<Pair<String, String>>()
        // This value is only passed on to the two reporting calls.
        val method = G4.t_2.D()
        // The query is only used for logs and reports, since executeRequest gets the params and
        // the signature separately. For example, [(a,1),(b,2)] signed "xyz" gives
        // "a=1&b=2&sign=xyz".
        val query = "${params.joinToString("&") { "${it.first}=${it.second}" }}&sign=$signature"
        // formParams is empty, so form is always an empty string.
        val form = formParams.joinToString("&") { "${it.first}=${it.second}" }
        logMessage("NETWORK REQUEST $methodName", MAIN_BANNER_URL)
        // Filled in by the response callback and used for logging and parsing
        var body = ""
        val startTime = Clock.System.now().toEpochMilliseconds()
        // This stays 1 until a response arrives, so an exception thrown inside the retry is
        // reported with status 1 and 0 attempts.
        var statusCode = 1
        var attempts = 0

        try {
            // The callback reads the body before retryRequest judges the response, so after
            // several tries body holds the last response read.
            val (response, responseAttempts) = app.network.RequestRetry.retry(
                3,
                { executeRequest(MAIN_BANNER_URL, params, signature, headers) },
                { response: HttpResponse -> body = response.bodyAsText(Charsets.UTF_8); retryRequest(response) }
            )
            attempts = responseAttempts

            // startTime was taken before the retry, so the elapsed time covers every attempt.
            val requestTime = Clock.System.now().toEpochMilliseconds() - startTime
            statusCode = response.status.value
            logMessage(
                "NETWORK RESPONSE $methodName",
                "url: $MAIN_BANNER_URL | code: $statusCode | requestTime: $requestTime | get $query | post  $form | body $body"
            )

            if (!response.status.isSuccess()) {
                reportRequestEvent(MAIN_BANNER_URL, statusCode, body, method, requestTime, query, form)
                // A failed status that matches none of these branches falls through and its body
                // is decoded as an envelope below.
                when (response.status) {
                    N2.d_2.M() ->
                        return ApiResponse(ResultType.ERROR, null, CommonError.REQUEST_REJECTED, attempts)

                    N2.d_2.G() -> {
                        reportServerFailure(MAIN_BANNER_URL, method, query, form)
                        return ApiResponse(ResultType.ERROR, null, CommonError.SERVER_FAILURE, attempts)
                    }

                    N2.d_2.K(), N2.d_2.N() ->
                        return ApiResponse(ResultType.ERROR, null, CommonError.SERVICE_UNAVAILABLE, attempts)

                    N2.d_2.I(), N2.d_2.F(), N2.d_2.H() ->
                        return ApiResponse(ResultType.ERROR, null, CommonError.GATEWAY_ERROR, attempts)
                }
            }

            val envelope = ConfigHolder.json().decodeFromString(ChangeUpsellResponseEnvelope.serializer(), body)
            if (envelope.success) {
                val serializer = ConfigHolder.json().serializersModule.serializer(successType)
                // A successful envelope with null data still yields SUCCESS with a null banner.
                val banner = envelope.data?.let {
                    ConfigHolder.json().decodeFromJsonElement(serializer, it) as BannerDTO
                }
                return ApiResponse(ResultType.SUCCESS, banner, null, attempts)
            }

            val serializer = ConfigHolder.json().serializersModule.serializer(errorType)
            val banner = envelope.data?.let {
                ConfigHolder.json().decodeFromJsonElement(serializer, it) as BannerDTO
            }
            // A missing message is passed to the parser as an empty string.
            val error = ErrorParser.fromMessage(envelope.message ?: "")
            return ApiResponse(ResultType.ERROR, banner, error, attempts)
        } catch (e: SocketTimeoutException) {
            val requestTime = Clock.System.now().toEpochMilliseconds() - startTime
            reportRequestEvent(MAIN_BANNER_URL, statusCode, body, method, requestTime, query, form)
            val timeoutError = CharAppender.timedOut(
                e,
                StringBuilder("SocketTimeoutException: "),
                methodName,
                MAIN_BANNER_URL,
                "error"
            )
            return ApiResponse(ResultType.ERROR, null, timeoutError, attempts)
        } catch (e: SerializationException) {
            logMessage(methodName, "SerializationException: ${e.message}")
            val errorInfo = CharAppender.errorInfo(CrashReporter, body, MAIN_BANNER_URL, "error")
            return ApiResponse(ResultType.ERROR, null, errorInfo, attempts)
        } catch (e: IllegalArgumentException) {
            logMessage(methodName, "IllegalArgumentException: ${e.message}")
            val errorInfo = CharAppender.errorInfo(CrashReporter, body, MAIN_BANNER_URL, "error")
            return ApiResponse(ResultType.ERROR, null, errorInfo, attempts)
        } catch (e: Exception) {
            val requestTime = Clock.System.now().toEpochMilliseconds() - startTime
            reportRequestEvent(MAIN_BANNER_URL, statusCode, body, method, requestTime, query, form)
            if (CharAppender.appendException(e, StringBuilder("Exception: "), " | ", methodName, e)) {
                return ApiResponse(ResultType.ERROR, null, CommonError.NO_CONNECTION, attempts)
            }
            return ApiResponse(ResultType.ERROR, null, CommonError.UNEXPECTED, attempts)
        }
    }
}
