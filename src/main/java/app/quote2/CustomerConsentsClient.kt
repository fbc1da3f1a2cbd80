/*
 * Fetches customer consents with a signed GET request, retrying through RequestRetry, and turns
 * every outcome into an AppResult whose code field carries the attempt count. The query, signature
 * and headers are built once, and then a fresh request builder is made for each attempt. The
 * response body is kept in a local variable that the retry callback writes and the later logging,
 * parsing and catch blocks read. Known HTTP error statuses map to CommonError values, and other
 * responses are decoded as a ResponseEnvelope. Network, parsing and other exceptions each map to
 * their own error.
 */
package app.quote2

import app.crashreporting.CrashReporter
import app.errors.toMessageError
import app.params.toApiQueryParams
import app.query.buildCommonQueryParams
import app.quote.response.CustomerConsentsResponse
import app.request.AppResult
import app.request.CommonError
import app.request.TimedOutError
import app.request.networkJson
import app.request2.BaseApiRepository
import app.request.ResponseEnvelope as BaseResult
import app.network.RequestRetry
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import kotlinx.datetime.Clock
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.decodeFromJsonElement
import ru.zalrorio.core_network.AndroidSignatureProvider
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Запрос согласий клиента.
 */
class CustomerConsentsClient(
    client: HttpClient,
    signatureProvider: AndroidSignatureProvider,
) : BaseApiRepository(client, signatureProvider) {

    suspend fun fetchCustomerConsents(
        source: String,
        version: String,
        platform: String,
        deviceId: String,
        device: String,
        appVersion: String,
        logEvent: String,
        logData: String,
    ): AppResult<CustomerConsentsResponse> {
        val query = toApiQueryParams(
            buildCommonQueryParams(source, version, platform, deviceId, device) +
                listOf(RequestParam(logEvent, logData, 0)),
        )
        val headers = mapOf("X-APP-VERSION" to "$deviceId/$platform")
        val method = "getCustomerConsents"
        // The signature covers only the query pairs and appVersion, with no post pairs, and every
        // retry reuses it unchanged.
        val signature = signatureProvider().signRequest(query, emptyList(), appVersion)
        val postParams = emptyList<Pair<String, String>>()
        val httpMethod = HttpMethod.Get
        // This plain, unencoded query string is used only in log lines, not in the sent request.
        val curl =
            query.joinToString("&") { "${it.first}=${it.second}" } + "&sign=$signature"
        val postData = postParams.joinToString("&") { "${it.first}=${it.second}" }
        val url = "https://api-gateway.booking-app.example/mobile/customer/consents/"
        log("NETWORK REQUEST $method", url)
        // The retry callback overwrites this with each attempt's body, so the last body read is
        // what gets logged, parsed or passed to CrashReporter.parseError.
        var responseBody = ""
        // The start time is taken before any attempt, so each reported requestTime covers all
        // retries together.
        val startTimestamp = Clock.System.now().toEpochMilliseconds()
        // This stays 1 unless a response returns from retry, so failures inside retry log code 1.
        var statusCode = 1
        var attempts = 0

        try {
            // До трёх попыток; тело ответа сохраняется для логов и разбора
            val (response, attemptCount) = RequestRetry.retry(
                3,
                {
                    // A new builder per attempt is needed because the url block appends
                    // parameters, and reusing one builder would add the query and sign again on
                    // each retry.
                    val builder = HttpRequestBuilder().apply { url(url) }
                    builder.method = httpMethod
                    builder.url {
                        query.forEach { (name, value) -> parameters.append(name, value) }
                        parameters.append("sign", signature)
                    }
                    builder.headers {
                        headers.forEach { (name, value) -> append(name, value) }
                    }
                    log("CURL $method", toCurl(builder))
                    client.request(builder)
                },
                { httpResponse -> responseBody = httpResponse.bodyAsText(); retryRequest(httpResponse) },
            )
            attempts = attemptCount
            val requestTime = Clock.System.now().toEpochMilliseconds() - startTimestamp
            statusCode = response.status.value
            log(
                "NETWORK RESPONSE $method",
                "url: $url | code: $statusCode | requestTime: $requestTime | get $curl | post  $postData | body $responseBody",
            )

            // Non-success statuses not listed below, such as 429, leave the when without returning
            // and go on to body decoding like a success.
            if (!response.status.isSuccess()) {
                logErrorResponse(url, statusCode, responseBody, httpMethod, requestTime, curl, postData)
                when (response.status) {
                    HttpStatusCode.InternalServerError ->
                        return AppResult.error(error = CommonError.SERVER_ERROR, code = attempts)
                    HttpStatusCode.Unauthorized -> {
                        reportUnauthorized(url, httpMethod, curl, postData)
                        return AppResult.error(error = CommonError.UNAUTHORIZED, code = attempts)
                    }
                    HttpStatusCode.BadGateway, HttpStatusCode.ServiceUnavailable ->
                        return AppResult.error(error = CommonError.SERVICE_UNAVAILABLE, code = attempts)
                    HttpStatusCode.NotFound, HttpStatusCode.BadRequest, HttpStatusCode.Forbidden ->
                        return AppResult.error(error = CommonError.CLIENT_ERROR, code = attempts)
                }
            }

            // The envelope is decoded first, and its data element is decoded separately, so a
            // missing data field gives null data rather than an exception.
            val result = networkJson.decodeFromString<BaseResult>(responseBody)
            val data = result.data?.let { networkJson.decodeFromJsonElement<CustomerConsentsResponse>(it) }
            if (result.success) {
                return AppResult.success(code = attempts, data = data)
            }
            // A null message becomes an empty string before toMessageError, and any decoded data
            // still travels with the error.
            return AppResult.error(
                error = toMessageError(result.message ?: ""),
                data = data,
                code = attempts,
            )
        } catch (e: SocketTimeoutException) {
            val requestTime = Clock.System.now().toEpochMilliseconds() - startTimestamp
            // statusCode and responseBody here may still hold their initial values if the timeout
            // came before any response.
            logErrorResponse(url, statusCode, responseBody, httpMethod, requestTime, curl, postData)
            log(method, "SocketTimeoutException: ${e.message}")
            return AppResult.error(error = TimedOutError(url), code = attempts)
        } catch (e: SerializationException) {
            // Parse failures skip logErrorResponse, and the raw body goes to
            // CrashReporter.parseError instead.
            log(method, "SerializationException: ${e.message}")
            return AppResult.error(error = CrashReporter.parseError(responseBody, url), code = attempts)
        } catch (e: IllegalArgumentException) {
            log(method, "IllegalArgumentException: ${e.message}")
            return AppResult.error(error = CrashReporter.parseError(responseBody, url), code = attempts)
        } catch (e: Exception) {
            val requestTime = Clock.System.now().toEpochMilliseconds() - startTimestamp
            logErrorResponse(url, statusCode, responseBody, httpMethod, requestTime, curl, postData)
            log(method, "Exception: ${e.message} | $method")
            // An unknown host is reported as NO_CONNECTION, and every other exception becomes
            // UNKNOWN.
            if (e is UnknownHostException) {
                return AppResult.error(error = CommonError.NO_CONNECTION, code = attempts)
            }
            return AppResult.error(error = CommonError.UNKNOWN, code = attempts)
        }
    }
}
