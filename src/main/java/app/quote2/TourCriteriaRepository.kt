/*
 * Fetches the search criteria of one tour from the mobile gateway with a signed GET, retrying
 * through retryRequest, and turns the outcome into an ApiResponse of TourCriteriaDTO.
 * fetchTourCriteria builds the query list, signs it and passes a TourCriteriaLoader to
 * retryRequest. A callback copies each response body into a local that the later parsing and every
 * error branch reuse. Successful statuses and unmapped failures are decoded from an ApiEnvelope,
 * while known failure statuses map straight to CommonError values. Any Exception is caught, logged
 * and returned as an error result carrying the attempt count known so far.
 */
package app.quote2

import io.ktor.client.HttpClient
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import kotlinx.datetime.Clock
import kotlinx.serialization.SerializationException
import kotlinx.serialization.serializer
import network.ApiEnvelope
import network.ApiResponse
import app.request2.BaseApiRepository
import app.request.CommonError
import network.ParsingError
import app.request.ResultType
import app.request.TimedOutError
import network.errorFromMessage
import network.networkJson
import network.retryRequest
import params.commonQueryParams
import params.prepareQueryParams
import ru.zalrorio.core_network.AndroidSignatureProvider
import ru.zalrorio.feature_search.data.api.models.TourCriteriaDTO
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.reflect.typeOf

class TourCriteriaRepository(
    client: HttpClient,
    provider: AndroidSignatureProvider
) : BaseApiRepository(client, provider) {

    /**
     * Failing statuses, unreadable bodies and caught exceptions come back as error results rather
     * than being thrown.
     */
    suspend fun fetchTourCriteria(
        tourId: String,
        departureCity: String,
        country: String,
        nightRange: String,
        touristGroup: String,
        platform: String,
        language: String,
        extraParams: ArrayList<Pair<String, String>>
    ): ApiResponse<TourCriteriaDTO> {
        // extraParams are appended after the common ones, so they come last in the list that is
        // signed and sent.
        val baseParams = commonQueryParams(departureCity, country, nightRange, touristGroup, platform) + extraParams
        val url = "https://api-gateway.tours.example/mobile/tours/" + tourId + "/criteria/"
        val queryParams = prepareQueryParams(baseParams)
        // The header value joins touristGroup and nightRange with a slash, so "2" and "7" give
        // "2/7".
        val headers = mapOf("X-APP-VERSION" to "$touristGroup/$nightRange")
        val logMethod = "getTourCriteriaByTourId"
        val successType = typeOf<TourCriteriaDTO>()
        val errorType = typeOf<TourCriteriaDTO>()

        // The signature covers only the prepared query list and an empty body list, so any change
        // made to queryParams after this point would not be signed.
        val pathSignature = signatureProvider.sign(queryParams, emptyList(), language)
        val method = HttpMethod.Get
        // This string is used only for logging and reporting. Params a=1 and b=2 with signature S
        // give "a=1&b=2&sign=S", and an empty list gives "&sign=S".
        val getParams = queryParams.joinToString("&") { "${it.first}=${it.second}" } + "&sign=" + pathSignature
        // This is always an empty string, since the request sends no body params.
        val postParams = emptyList<Pair<String, String>>().joinToString("&") { "${it.first}=${it.second}" }
        logMessage("NETWORK REQUEST getTourCriteriaByTourId", url)
        // The retry callback writes this and later code reads it, so it holds the body of the last
        // response read, or stays empty when no response arrived.
        var responseBody = ""
        // This is taken once before the first attempt, so every requestTime below covers all
        // retries.
        val timestamp = Clock.System.now().toEpochMilliseconds()
        // This stays 1 until a response is returned, so logs from exceptions thrown before that
        // show code 1.
        var statusCode = 1
        // This stays 0 if retryRequest throws, because attempts is only known when it returns.
        var retryCount = 0

        try {
            // The body is read inside the callback, because that is the only place each response
            // is seen here.
            val (response, attempts) = retryRequest(
                3,
                TourCriteriaLoader(this, url, null, queryParams, pathSignature, headers) as suspend () -> HttpResponse,
                { result: HttpResponse ->
                    responseBody = result.bodyAsText(Charsets.UTF_8)
                    // Retry only failed responses whose status is not excluded from retrying
                    !result.status.isSuccess() && result.status !in nonRetryableStatuses
                }
            )
            retryCount = attempts
            val requestTime = Clock.System.now().toEpochMilliseconds() - timestamp
            statusCode = response.status.value
            logMessage(
                "NETWORK RESPONSE $logMethod",
                "url: $url | code: $statusCode | requestTime: $requestTime | get $getParams" +
                    " | post  $postParams | body $responseBody"
            )

            if (response.status.isSuccess()) {
                // A 2xx status still needs envelope.success to be true. Null data gives a null dto
                // rather than a failure.
                val envelope = networkJson.decodeFromString(ApiEnvelope.serializer(), responseBody)
                if (envelope.success) {
                    val serializer = networkJson.serializersModule.serializer(successType)
                    val dto = envelope.data?.let { networkJson.decodeFromJsonElement(serializer, it) as TourCriteriaDTO }
                    return ApiResponse(retryCount, dto)
                }
                val serializer = networkJson.serializersModule.serializer(errorType)
                val dto = envelope.data?.let { networkJson.decodeFromJsonElement(serializer, it) as TourCriteriaDTO }
                // A missing message is passed as "" to errorFromMessage.
                return ApiResponse(ResultType.ERROR, dto, errorFromMessage(envelope.message ?: ""), retryCount)
            }

            // Only non-2xx responses reach logResponse; 2xx ones are logged by the logMessage call
            // above.
            logResponse(url, statusCode, responseBody, method, requestTime, getParams, postParams)
            // A 404 gives NotFound, and a 500 calls reportFailedRequest before returning
            // ServerError. A 401 or 403 gives Unauthorized, and a 502, 503 or 504 gives
            // ServiceUnavailable. None of these cases parses the body.
            return when (response.status) {
                HttpStatusCode.NotFound ->
                    ApiResponse(ResultType.ERROR, null, CommonError.NotFound, retryCount)

                HttpStatusCode.InternalServerError -> {
                    reportFailedRequest(url, method, getParams, postParams)
                    ApiResponse(ResultType.ERROR, null, CommonError.ServerError, retryCount)
                }

                HttpStatusCode.Unauthorized,
                HttpStatusCode.Forbidden ->
                    ApiResponse(ResultType.ERROR, null, CommonError.Unauthorized, retryCount)

                HttpStatusCode.BadGateway,
                HttpStatusCode.ServiceUnavailable,
                HttpStatusCode.GatewayTimeout ->
                    ApiResponse(ResultType.ERROR, null, CommonError.ServiceUnavailable, retryCount)

                else -> {
                    // Any other status, such as 400 or 409, is decoded like a success, so a body
                    // with success true yields a success result despite the failed status.
                    val envelope = networkJson.decodeFromString(ApiEnvelope.serializer(), responseBody)
                    if (envelope.success) {
                        val serializer = networkJson.serializersModule.serializer(successType)
                        val dto = envelope.data?.let {
                            networkJson.decodeFromJsonElement(serializer, it) as TourCriteriaDTO
                        }
                        ApiResponse(retryCount, dto)
                    } else {
                        val serializer = networkJson.serializersModule.serializer(errorType)
                        val dto = envelope.data?.let {
                            networkJson.decodeFromJsonElement(serializer, it) as TourCriteriaDTO
                        }
                        ApiResponse(ResultType.ERROR, dto, errorFromMessage(envelope.message ?: ""), retryCount)
                    }
                }
            }
        } catch (ex: SocketTimeoutException) {
            // This catch must stay before the general Exception one, which would otherwise turn
            // timeouts into Unexpected.
            val requestTime = Clock.System.now().toEpochMilliseconds() - timestamp
            logResponse(url, statusCode, responseBody, method, requestTime, getParams, postParams)
            logMessage(logMethod, "SocketTimeoutException: ${ex.message}")
            return ApiResponse(ResultType.ERROR, null, TimedOutError(url), retryCount)
        } catch (ex: SerializationException) {
            // SerializationException extends IllegalArgumentException, so it has to be caught
            // first. Both map to ParsingError with the captured body.
            logMessage(logMethod, "SerializationException: ${ex.message}")
            return ApiResponse(ResultType.ERROR, null, ParsingError(responseBody, url), retryCount)
        } catch (ex: IllegalArgumentException) {
            logMessage(logMethod, "IllegalArgumentException: ${ex.message}")
            return ApiResponse(ResultType.ERROR, null, ParsingError(responseBody, url), retryCount)
        } catch (ex: Exception) {
            val requestTime = Clock.System.now().toEpochMilliseconds() - timestamp
            logResponse(url, statusCode, responseBody, method, requestTime, getParams, postParams)
            logMessage(logMethod, "Exception: ${ex.message} | $logMethod")
            // UnknownHostException is an IOException and so lands in this branch, where it is
            // reported as NoConnection; anything else becomes Unexpected.
            if (ex is UnknownHostException) {
                return ApiResponse(ResultType.ERROR, null, CommonError.NoConnection, retryCount)
            }
            return ApiResponse(ResultType.ERROR, null, CommonError.Unexpected, retryCount)
        }
    }
}
