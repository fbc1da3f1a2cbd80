/*
 * Fetches the image host configuration from a fixed gateway endpoint with a signed GET request and
 * turns every outcome into an ApiResponse. Default session parameters and the caller's features
 * are merged, normalized and signed, then sent as query parameters through retryRequest with up to
 * three attempts. A successful body is decoded as a ResponseWrapper whose data becomes a
 * CdnHostDTO, known failure statuses map to fixed errors, and thrown exceptions map to timeout,
 * parse, no-connection or unknown errors. Every returned response carries the attempt count, which
 * is still 0 if an exception escapes before retryRequest returns.
 */
package app.cdn

import app.api.ResponseWrapper
import app.errors.SerializationFailure
import app.errors.messageError
import app.params.normalizeParams
import app.request.ApiResponse
import app.request.CommonError
import app.request.ConfigHolder
import app.request.ParseError
import app.request.ResultType
import app.request.TimedOutError
import app.request2.BaseApiRepository
import app.util.AppUtils as AppHelpers
import app.util.retryRequest
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.decodeFromJsonElement
import ru.zalrorio.cdn.data.api.models.CdnHostDTO
import ru.zalrorio.core_network.AndroidSignatureProvider
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.time.Clock
import java.time.Instant

class CdnHostFetcher2(client: HttpClient, signatureProvider: AndroidSignatureProvider) : BaseApiRepository(client, signatureProvider) {

    /**
     * The features are appended after the default session pairs before normalization, and
     * clientKey is used only for signing.
     */
    suspend fun fetchCdnHost(platform: String, versionName: String, versionCode: String, packageId: String, clientKey: String, features: ArrayList<Pair<String, String>>): ApiResponse<CdnHostDTO> {
        val common = AppHelpers.buildDefaultSessionEvents(platform, versionName, versionCode, packageId)
        val requestBody = normalizeParams(common + features)
        // For example, versionCode "120" and versionName "2.1.0" give the header value
        // "120/2.1.0".
        val requestHeaders = mapOf("X-APP-VERSION" to "$versionCode/$versionName")
        val requestTag = "getCdnHost"
        // The signature covers the normalized pairs, and those same pairs are sent as query
        // parameters next to it.
        val signature = signatureProvider.sign(requestBody, listOf(), clientKey)
        val method = HttpMethod.Get
        // getParams and postParams only feed the logs. For example, pairs a=1 and b=2 with
        // signature s give "a=1&b=2&sign=s", while postParams is always an empty string.
        val getParams = requestBody.joinToString("&") { "${it.first}=${it.second}" } + "&sign=" + signature
        val postParams = listOf<Pair<String, String>>().joinToString("&") { "${it.first}=${it.second}" }
        val urlString = "https://api-gateway.example/mobile/config/imageHost/"
        logNetwork("NETWORK REQUEST getCdnHost", urlString)
        // This is a var because the response check assigns it, so the catch blocks log the last
        // body read, or "" if no body was read.
        var responseBody = ""
        val startTime = Instant.now(Clock.systemUTC()).toEpochMilli()

        // If an exception is thrown before a response arrives, httpCode stays 1 and codeResult
        // stays 0 in the logs and in the returned response.
        var httpCode = 1
        var codeResult = 0

        try
        {
            // Up to 3 attempts; the second value is the number of attempts made
            val (response, attempts) = retryRequest(
                3,
                {
                    client.get(urlString) {
                        requestBody.forEach { (key, value) -> parameter(key, value) }
                        parameter("sign", signature)
                        requestHeaders.forEach { (key, value) -> header(key, value) }
                    }
                },
                { result -> responseBody = result.bodyAsText(); retryRequest(result) }
            )
            // This is set before decoding, so a parse failure further down still reports the
            // attempt count.
            codeResult = attempts

            val endTime = Instant.now(Clock.systemUTC()).toEpochMilli()
            val rTime = endTime - startTime
            httpCode = response.status.value
            logNetwork("NETWORK RESPONSE $requestTag", "url: $urlString | code: $httpCode | requestTime: $rTime | get $getParams | post  $postParams | body $responseBody")

            if (!response.status.isSuccess()) {
                // Only non-success statuses are passed to logResponse, and it runs before the
                // status is mapped.
                logResponse(urlString, httpCode, responseBody, method, rTime, getParams, postParams)
                // Known failure statuses map to fixed errors; any other status falls through to body parsing
                when (response.status) {
                    HttpStatusCode.Unauthorized ->
                        return ApiResponse(ResultType.ERROR, null, CommonError.Unauthorized, codeResult)
                    HttpStatusCode.BadRequest -> {
                        // Of the mapped statuses, only 400 is also sent to reportFailedRequest.
                        reportFailedRequest(urlString, method, getParams, postParams)
                        return ApiResponse(ResultType.ERROR, null, CommonError.BadRequest, codeResult)
                    }
                    HttpStatusCode.InternalServerError, HttpStatusCode.BadGateway ->
                        return ApiResponse(ResultType.ERROR, null, CommonError.ServerError, codeResult)
                    HttpStatusCode.ServiceUnavailable, HttpStatusCode.GatewayTimeout, HttpStatusCode.RequestTimeout ->
                        return ApiResponse(ResultType.ERROR, null, CommonError.ServiceUnavailable, codeResult)
                }
            }

            // A malformed body makes decoding throw SerializationException or
            // IllegalArgumentException, and the catch blocks below turn both into ParseError.
            val wrapper = ConfigHolder.getConfig().decodeFromString(ResponseWrapper.serializer(), responseBody)
            if (wrapper.success) {
                val dto = wrapper.data?.let { ConfigHolder.getConfig().decodeFromJsonElement<CdnHostDTO>(it) }
                return ApiResponse(ResultType.SUCCESS, dto, null, codeResult)
            }
            // Even when success is false, any data is still decoded and returned with the error,
            // and a null message becomes messageError("").
            val dto = wrapper.data?.let { ConfigHolder.getConfig().decodeFromJsonElement<CdnHostDTO>(it) }
            return ApiResponse(ResultType.ERROR, dto, messageError(wrapper.message ?: ""), codeResult)
        }
        catch (e: SocketTimeoutException)
        {
            val endTime = Instant.now(Clock.systemUTC()).toEpochMilli()
            val rTime = endTime - startTime
            logResponse(urlString, httpCode, responseBody, method, rTime, getParams, postParams)
            logNetwork(requestTag, "SocketTimeoutException: ${e.message}")
            val error = TimedOutError(urlString)
            return ApiResponse(ResultType.ERROR, null, error, codeResult)
        }
        catch (e: SerializationException)
        {
            // Unlike the timeout and generic branches, the parse branches skip logResponse and
            // record no request time.
            logNetwork(requestTag, "SerializationException: ${e.message}")
            val error = ParseError(SerializationFailure, responseBody, urlString)
            return ApiResponse(ResultType.ERROR, null, error, codeResult)
        }
        catch (e: IllegalArgumentException)
        {
            logNetwork(requestTag, "IllegalArgumentException: ${e.message}")
            val error = ParseError(SerializationFailure, responseBody, urlString)
            return ApiResponse(ResultType.ERROR, null, error, codeResult)
        }
        catch (ex: Exception)
        {
            val endTime = Instant.now(Clock.systemUTC()).toEpochMilli()
            val rTime = endTime - startTime
            logResponse(urlString, httpCode, responseBody, method, rTime, getParams, postParams)
            logNetwork(requestTag, "Exception: ${ex.message} | ${ex.javaClass.name}")
            // Specific exceptions are caught first, so this branch only sees the rest.
            // UnknownHostException maps to NoConnection and anything else maps to Unknown.
            return if (ex is UnknownHostException) ApiResponse(ResultType.ERROR, null, CommonError.NoConnection, codeResult)
            else ApiResponse(ResultType.ERROR, null, CommonError.Unknown, codeResult)
        }
    }
}
