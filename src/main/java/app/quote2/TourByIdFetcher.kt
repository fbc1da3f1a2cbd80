/*
 * Fetches one tour by id over a signed GET request, retries it up to three times, and turns the
 * outcome into an ApiResponse. Session fields and the extra pairs are merged into the query, then
 * signed through the provider that BaseApiRepository exposes. The retry check writes each response
 * body into the shared ref a2, which the later logging, parsing and error reporting all read.
 * Mapped error statuses return common errors, a body is unwrapped from BaseResponseDto into
 * TourDto, and timeouts, parsing failures and other exceptions each return an error that carries
 * the attempt count.
 */
package app.quote2

import app.AppUtils
import app.request.ApiResponse
import app.request.CommonError
import app.request.ErrorMapper
import app.request.JsonProvider
import app.request.ResultType
import dto.BaseResponseDto
import helpers.ConfigInfo
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlinx.datetime.Clock
import kotlinx.serialization.SerializationException
import api.models.TourDto
import params.ParamUtils
import app.crashreporting.CrashReporter
import app.request2.BaseApiRepository
import ru.zalrorio.core_network.AndroidSignatureProvider
import app.common.input.LayoutUtils
import java.net.SocketTimeoutException
import io.ktor.client.statement.bodyAsText
import app.request.a
import app.request.b
import app.request.d

class TourByIdFetcher(
    client: Bb.e_2,
    provider: AndroidSignatureProvider
) : BaseApiRepository(client, provider) {

    suspend fun fetchTour(
        tourId: String,
        userId: String,
        deviceId: String,
        appVersion: String,
        platform: String,
        sessionId: String,
        signingKey: String,
        extraParams: ArrayList<Pair<String, String>>
    ): ApiResponse<TourDto> {
        val sessionParams = AppUtils.buildSessionEvents(userId, deviceId, appVersion, platform, sessionId)
        val baseUrl = "https://api-gateway.tours.example/mobile/tours/"
        val url = LayoutUtils.concatCharAndStrings('/', baseUrl, tourId)
        // Session params come before extraParams, so the signed list and the query string keep
        // that order.
        val getParams = ParamUtils.prepare(sessionParams + extraParams)
        val headers = ConfigInfo.headersOf(platform, '/', appVersion, "X-APP-VERSION")
        // Signing uses the final getParams and the same empty post list that postQuery is built
        // from, so the logged query shows exactly what was signed.
        val signHeader = signatureProvider().signRequest(getParams, emptyList(), signingKey)
        val postParams: List<Pair<String, String>> = emptyList()
        val method = G4.t_2.D()
        // Pairs are joined without URL encoding; for example [("a","1"),("b","2")] with sign "xyz"
        // gives "a=1&b=2&sign=xyz".
        val getQuery = getParams.joinToString("&") { "${it.first}=${it.second}" } + "&sign=" + signHeader
        val postQuery = postParams.joinToString("&") { "${it.first}=${it.second}" }

        val a2 = ConfigInfo.logRequestStart("NETWORK REQUEST getTourById", url)
        // The body is reset to empty so that the catch blocks report an empty body when no
        // response arrived.
        a2.element = ""

        val startTime = Clock.System.now().toEpochMilliseconds()

        // These starting values, status 1 and zero attempts, are what the catch blocks report if
        // the exception is thrown before any response.
        var statusCode = 1
        var attempts = 0

        try {
            // Up to 3 attempts; the check stores the body and tells whether to try again
            val (apiResponse, attemptCount) = app.network.RequestRetry.retry(
                3,
                { TourByIdCall(this, url, getParams, signHeader, headers)() as HttpResponse },
                { response: HttpResponse ->
                    a2.element = response.bodyAsText(Charsets.UTF_8)
                    // A retry happens only for a non-success status that is not in states; a
                    // success or a listed status ends the loop.
                    !response.status.isSuccess() && !states.contains(response.status)
                }
            )
            attempts = attemptCount

            val now = Clock.System.now().toEpochMilliseconds()
            val requestTime = now - startTime
            statusCode = apiResponse.status.value

            BaseApiRepository.logMessage(
                "NETWORK RESPONSE getTourById",
                "url: $url | code: $statusCode | requestTime: $requestTime | get $getQuery | post  $postQuery | body ${a2.element}"
            )

            // A non-success status that matches none of the checks below falls through to body
            // parsing, where the wrapper's success flag and message decide the result.
            if (!apiResponse.status.isSuccess()) {
                BaseApiRepository.reportRequestEvent(this, url, statusCode, a2.element, method, requestTime, getQuery, postQuery)
                val status = apiResponse.status
                if (status == N2.d_2.M()) {
                    return ApiResponse(ResultType.ERROR, null, CommonError.authError, attempts)
                }
                if (status == N2.d_2.G()) {
                    BaseApiRepository.reportFailedRequest(url, method, getQuery, postQuery)
                    return ApiResponse(ResultType.ERROR, null, CommonError.serverError, attempts)
                }
                if (status == N2.d_2.K() || status == N2.d_2.N()) {
                    return ApiResponse(ResultType.ERROR, null, CommonError.notFound, attempts)
                }
                if (status == N2.d_2.I() || status == N2.d_2.F() || status == N2.d_2.H()) {
                    return ApiResponse(ResultType.ERROR, null, CommonError.serviceUnavailable, attempts)
                }
            }

            val jsonString = a2.element
            // The body is decoded twice: first as the generic wrapper, then its data element as
            // TourDto. When data is null, tour is null.
            val wrapper = JsonProvider.json().b(jsonString, BaseResponseDto.serializer())
            val serializer = android.support.v4.media.session.a_2.d0(JsonProvider.json().d(), TourDto::class)
            val tour = wrapper.data?.let { JsonProvider.json().a(serializer, it) as TourDto }
            // Success is returned even when tour is null.
            if (wrapper.success) {
                return ApiResponse(attempts, tour)
            }
            // A missing message is mapped from an empty string.
            val error = ErrorMapper.fromMessage(wrapper.message ?: "")
            return ApiResponse(ResultType.ERROR, tour, error, attempts)

        } catch (e: SocketTimeoutException) {
            val now = Clock.System.now().toEpochMilliseconds()
            val requestTime = now - startTime
            BaseApiRepository.reportRequestEvent(this, url, statusCode, a2.element, method, requestTime, getQuery, postQuery)
            val error = ConfigInfo.timeoutError(e, StringBuilder("SocketTimeoutException: "), "getTourById", url, "error")
            return ApiResponse(ResultType.ERROR, null, error, attempts)

        } catch (e: SerializationException) {
            BaseApiRepository.logMessage("getTourById", "SerializationException: ${e.message}")
            return ApiResponse(ResultType.ERROR, null, ConfigInfo.parsingError(CrashReporter, a2.element, url, "error"), attempts)

        } catch (e: IllegalArgumentException) {
            BaseApiRepository.logMessage("getTourById", "IllegalArgumentException: ${e.message}")
            return ApiResponse(ResultType.ERROR, null, ConfigInfo.parsingError(CrashReporter, a2.element, url, "error"), attempts)

        } catch (e: Exception) {
            val now = Clock.System.now().toEpochMilliseconds()
            val requestTime = now - startTime
            BaseApiRepository.reportRequestEvent(this, url, statusCode, a2.element, method, requestTime, getQuery, postQuery)

            // The helper decides from the exception whether this was a connectivity loss; every
            // other exception becomes unknownError.
            if (ConfigInfo.logAndCheckNoConnection(e, StringBuilder("Exception: "), " | ", "getTourById", e)) {
                return ApiResponse(ResultType.ERROR, null, CommonError.noInternet, attempts)
            }
            return ApiResponse(ResultType.ERROR, null, CommonError.unknownError, attempts)
        }
    }
}
