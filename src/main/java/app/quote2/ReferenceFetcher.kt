/*
 * Fetches two reference lists, a tourist's documents and the list of nationalities, through signed
 * GET requests, and wraps each result in an ApiResponse. Both methods follow the same sequence.
 * They build the query parameters, sign them, send the request through retryRequest and record the
 * raw body. They then decode a ResponseEnvelope and map its data, message or HTTP status to a
 * result or a CommonError. The state they share comes from BaseApiRepository: client,
 * signatureProvider, log, reportResponse and reportUnauthorized. Each method keeps its own local
 * responseBody, code and attempts, which the catch blocks read.
 */
package app.quote2

import api.models.NationalityDto
import api.models.TouristDocument
import app.errors.ErrorMapper
import app.errors.ParseFailure
import app.request2.Requests as CharAppender
import app.request.ApiResponse
import app.request.CommonError
import app.request.ResponseEnvelope
import app.request.ResultType
import app.request.appJson
import app.request2.BaseApiRepository
import app.request2.retryRequest
import app.util6.AppUtils
import app.util6.UrlBuilder
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import kotlinx.datetime.Clock
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.decodeFromJsonElement
import ru.zalrorio.core_network.AndroidSignatureProvider
import java.net.SocketTimeoutException

/**
 * Adds no state of its own. The HTTP client and signature provider are handed to
 * BaseApiRepository, and the methods use them from there.
 */
class ReferenceFetcher(client: HttpClient, provider: AndroidSignatureProvider) : BaseApiRepository(client, provider) {

    /**
     * The result carries the decoded document list, or an error from CommonError or ErrorMapper,
     * together with the attempt count reported by retryRequest.
     */
    suspend fun fetchDocuments(token: String, agentId: String, userCode: String, callsMeta: String, decodedKey: String, userAgent: String, phoneId: String, documentIds: ArrayList<Pair<String, String>>): ApiResponse<List<TouristDocument>> {
        // documentIds are appended after the base parameters, and only then passed to
        // UrlBuilder.prepare. The same prepared list is signed and sent, so any extra parameter
        // must be added before this step.
        val params = UrlBuilder.prepare(AppUtils.baseParams(agentId, userCode, callsMeta, decodedKey, userAgent) + documentIds)
        // This call supplies the version header that is sent with the request, built from
        // decodedKey, '/' and callsMeta.
        val versionHeader = CharAppender.versionHeader(decodedKey, '/', callsMeta, "X-APP-VERSION")
        val path = "getAllDocuments"
        // The bearer token is added only in this method. fetchNationalities sends the version
        // header alone.
        val requestHeaders = versionHeader + mapOf("Authorization" to "Bearer $token")
        // The signature covers the prepared params and phoneId. The request then sends it as a
        // separate "sign" query parameter, so changing params after this line would make the
        // signature no longer match.
        val signature = signatureProvider.sign(params, emptyList(), phoneId)
        val method = HttpMethod.Get
        // Used only for logs and reports. For example, params [("a","1"),("b","2")] with signature
        // "S" gives "a=1&b=2&sign=S".
        val getParams = params.joinToString("&") { "${it.first}=${it.second}" } + "&sign=" + signature
        // Joined from an empty list, so this is always an empty string. It is kept so the log and
        // report calls have the same shape as they would for a POST.
        val postParams = emptyList<Pair<String, String>>().joinToString("&") { "${it.first}=${it.second}" }
        val url = "https://mobile.booking.example/api/v13/getAllDocuments/"
        log("NETWORK REQUEST getAllDocuments", url)
        // This is filled by the second lambda passed to retryRequest, and holds the last body
        // received. It stays empty if no response arrives before an exception, and that empty
        // value is what the parse-error branches then pass on.
        var responseBody = ""
        val start = Clock.System.now().toEpochMilliseconds()
        // Stays 1 until a response status is known
        var code = 1
        // Assigned only after retryRequest returns. Any exception thrown by retryRequest itself
        // therefore reports 0 attempts.
        var attempts = 0

        try {
            // Passes a count of 3, a lambda that performs the GET, and a handler that reads each
            // received body before calling the one-argument retryRequest on the response. It
            // returns the final response together with the number of attempts made.
            val (response, attemptCount) = retryRequest(3, {
                client.get("https://mobile.booking.example/api/v13/getAllDocuments/") {
                    requestHeaders.forEach { (name, value) -> header(name, value) }
                    params.forEach { (name, value) -> parameter(name, value) }
                    parameter("sign", signature)
                }
            }, { received -> responseBody = received.bodyAsText(); retryRequest(received) })
            attempts = attemptCount
            // Measured after all attempts, so this is the total time across retries, not the time
            // of the last request.
            val requestTime = Clock.System.now().toEpochMilliseconds() - start
            code = response.status.value
            log("NETWORK RESPONSE $path", "url: $url | code: $code | requestTime: $requestTime | get $getParams | post  $postParams | body $responseBody")
            // A 2xx status still yields an error result when the envelope's success flag is false.
            // In that case any data present is decoded too, and the message is mapped through
            // ErrorMapper, with null treated as "".
            if (response.status.isSuccess()) {
                val envelope = appJson.decodeFromString(ResponseEnvelope.serializer(), responseBody)
                if (envelope.success) {
                    val documents = envelope.data?.let { appJson.decodeFromJsonElement<List<TouristDocument>>(it) }
                    return ApiResponse(attempts, documents)
                }
                val documents = envelope.data?.let { appJson.decodeFromJsonElement<List<TouristDocument>>(it) }
                val message = envelope.message
                return ApiResponse(ResultType.ERROR, documents, ErrorMapper.fromMessage(message ?: ""), attempts)
            }
            // Every non-2xx response is reported before its status is mapped, including the
            // statuses that map to CommonError values below.
            reportResponse(url, code, responseBody, method, requestTime, getParams, postParams)
            return when (response.status) {
                HttpStatusCode.Forbidden -> ApiResponse(ResultType.ERROR, null, CommonError.FORBIDDEN, attempts)
                HttpStatusCode.Unauthorized -> {
                    reportUnauthorized(url, method, getParams, postParams)
                    ApiResponse(ResultType.ERROR, null, CommonError.UNAUTHORIZED, attempts)
                }
                // 404 and 410 both map to NOT_FOUND, and 500, 502 and 503 all map to
                // SERVER_UNAVAILABLE.
                HttpStatusCode.NotFound, HttpStatusCode.Gone -> ApiResponse(ResultType.ERROR, null, CommonError.NOT_FOUND, attempts)
                HttpStatusCode.InternalServerError, HttpStatusCode.BadGateway, HttpStatusCode.ServiceUnavailable -> ApiResponse(ResultType.ERROR, null, CommonError.SERVER_UNAVAILABLE, attempts)
                else -> {
                    // Any other status is decoded like a 2xx body. A 400 whose envelope has
                    // success true therefore returns data as a success result.
                    val envelope = appJson.decodeFromString(ResponseEnvelope.serializer(), responseBody)
                    if (envelope.success) {
                        val documents = envelope.data?.let { appJson.decodeFromJsonElement<List<TouristDocument>>(it) }
                        ApiResponse(attempts, documents)
                    } else {
                        val documents = envelope.data?.let { appJson.decodeFromJsonElement<List<TouristDocument>>(it) }
                        val message = envelope.message
                        ApiResponse(ResultType.ERROR, documents, ErrorMapper.fromMessage(message ?: ""), attempts)
                    }
                }
            }
        } catch (error: SocketTimeoutException) {
            // Catching SocketTimeoutException before Exception keeps timeouts out of the generic
            // branch. code is still 1 here if no status was ever read.
            val requestTime = Clock.System.now().toEpochMilliseconds() - start
            reportResponse(url, code, responseBody, method, requestTime, getParams, postParams)
            val timeoutError = CharAppender.timeoutError(error, StringBuilder("SocketTimeoutException: "), path, url, "error")
            return ApiResponse(ResultType.ERROR, null, timeoutError, attempts)
        } catch (error: SerializationException) {
            // SerializationException is a subclass of IllegalArgumentException, so it must be
            // caught first to get its own log label. Neither parse branch calls reportResponse.
            log(path, "SerializationException: " + error.message)
            return ApiResponse(ResultType.ERROR, null, CharAppender.parseError(ParseFailure, responseBody, url, "error"), attempts)
        } catch (error: IllegalArgumentException) {
            log(path, "IllegalArgumentException: " + error.message)
            return ApiResponse(ResultType.ERROR, null, CharAppender.parseError(ParseFailure, responseBody, url, "error"), attempts)
        } catch (error: Exception) {
            // Anything not caught above is reported with the current code and body.
            // isConnectionFailure then decides between NO_CONNECTION and GENERAL.
            val requestTime = Clock.System.now().toEpochMilliseconds() - start
            reportResponse(url, code, responseBody, method, requestTime, getParams, postParams)
            if (CharAppender.isConnectionFailure(error, StringBuilder("Exception: "), " | ", path, error)) {
                return ApiResponse(ResultType.ERROR, null, CommonError.NO_CONNECTION, attempts)
            }
            // Reached for any exception that isConnectionFailure does not classify as a connection
            // failure.
            return ApiResponse(ResultType.ERROR, null, CommonError.GENERAL, attempts)
        }
    }

    /**
     * Takes no token and no extra parameters. Apart from that, the build, sign, retry and mapping
     * steps match fetchDocuments.
     */
    suspend fun fetchNationalities(agentId: String, userCode: String, callsMeta: String, decodedKey: String, userAgent: String, phoneId: String): ApiResponse<List<NationalityDto>> {
        val params = UrlBuilder.prepare(AppUtils.baseParams(agentId, userCode, callsMeta, decodedKey, userAgent))
        // The version header is the only header sent, since no Authorization entry is added here.
        val requestHeaders = CharAppender.versionHeader(decodedKey, '/', callsMeta, "X-APP-VERSION")
        val path = "getAllNationalities"
        // The prepared base parameters and phoneId are signed before the request, and the result
        // is sent as the "sign" query parameter.
        val signature = signatureProvider.sign(params, emptyList(), phoneId)
        val method = HttpMethod.Get
        val getParams = params.joinToString("&") { "${it.first}=${it.second}" } + "&sign=" + signature
        val postParams = emptyList<Pair<String, String>>().joinToString("&") { "${it.first}=${it.second}" }
        val url = "https://mobile.booking.example/api/v13/findAllNationalities/"
        // Logs and reports use the label getAllNationalities, while the request itself goes to the
        // findAllNationalities URL.
        log("NETWORK REQUEST getAllNationalities", url)
        var responseBody = ""
        val start = Clock.System.now().toEpochMilliseconds()
        // Stays 1 until a response status is known
        var code = 1
        var attempts = 0

        try {
            val (response, attemptCount) = retryRequest(3, {
                client.get("https://mobile.booking.example/api/v13/findAllNationalities/") {
                    requestHeaders.forEach { (name, value) -> header(name, value) }
                    params.forEach { (name, value) -> parameter(name, value) }
                    parameter("sign", signature)
                }
            }, { received -> responseBody = received.bodyAsText(); retryRequest(received) })
            attempts = attemptCount
            val requestTime = Clock.System.now().toEpochMilliseconds() - start
            code = response.status.value
            log("NETWORK RESPONSE $path", "url: $url | code: $code | requestTime: $requestTime | get $getParams | post  $postParams | body $responseBody")
            // Inside this block, a success envelope returns the decoded nationalities. A failure
            // envelope returns an error that still carries any decoded data.
            if (response.status.isSuccess()) {
                val envelope = appJson.decodeFromString(ResponseEnvelope.serializer(), responseBody)
                if (envelope.success) {
                    val nationalities = envelope.data?.let { appJson.decodeFromJsonElement<List<NationalityDto>>(it) }
                    return ApiResponse(attempts, nationalities)
                }
                val nationalities = envelope.data?.let { appJson.decodeFromJsonElement<List<NationalityDto>>(it) }
                val message = envelope.message
                // A null message reaches ErrorMapper as "", so the mapper always receives a
                // non-null string.
                return ApiResponse(ResultType.ERROR, nationalities, ErrorMapper.fromMessage(message ?: ""), attempts)
            }
            reportResponse(url, code, responseBody, method, requestTime, getParams, postParams)
            return when (response.status) {
                HttpStatusCode.Forbidden -> ApiResponse(ResultType.ERROR, null, CommonError.FORBIDDEN, attempts)
                HttpStatusCode.Unauthorized -> {
                    reportUnauthorized(url, method, getParams, postParams)
                    ApiResponse(ResultType.ERROR, null, CommonError.UNAUTHORIZED, attempts)
                }
                HttpStatusCode.NotFound, HttpStatusCode.Gone -> ApiResponse(ResultType.ERROR, null, CommonError.NOT_FOUND, attempts)
                HttpStatusCode.InternalServerError, HttpStatusCode.BadGateway, HttpStatusCode.ServiceUnavailable -> ApiResponse(ResultType.ERROR, null, CommonError.SERVER_UNAVAILABLE, attempts)
                else -> {
                    // Statuses not listed above fall through to envelope decoding. A malformed
                    // body then ends in the SerializationException branch with a parse error.
                    val envelope = appJson.decodeFromString(ResponseEnvelope.serializer(), responseBody)
                    if (envelope.success) {
                        val nationalities = envelope.data?.let { appJson.decodeFromJsonElement<List<NationalityDto>>(it) }
                        ApiResponse(attempts, nationalities)
                    } else {
                        val nationalities = envelope.data?.let { appJson.decodeFromJsonElement<List<NationalityDto>>(it) }
                        val message = envelope.message
                        ApiResponse(ResultType.ERROR, nationalities, ErrorMapper.fromMessage(message ?: ""), attempts)
                    }
                }
            }
        } catch (error: SocketTimeoutException) {
            val requestTime = Clock.System.now().toEpochMilliseconds() - start
            // The timeout is reported with whatever body and code were recorded before it
            // occurred.
            reportResponse(url, code, responseBody, method, requestTime, getParams, postParams)
            val timeoutError = CharAppender.timeoutError(error, StringBuilder("SocketTimeoutException: "), path, url, "error")
            return ApiResponse(ResultType.ERROR, null, timeoutError, attempts)
        } catch (error: SerializationException) {
            log(path, "SerializationException: " + error.message)
            // The parse error is built from the raw responseBody and the URL, and no partial data
            // is returned.
            return ApiResponse(ResultType.ERROR, null, CharAppender.parseError(ParseFailure, responseBody, url, "error"), attempts)
        } catch (error: IllegalArgumentException) {
            log(path, "IllegalArgumentException: " + error.message)
            return ApiResponse(ResultType.ERROR, null, CharAppender.parseError(ParseFailure, responseBody, url, "error"), attempts)
        } catch (error: Exception) {
            val requestTime = Clock.System.now().toEpochMilliseconds() - start
            reportResponse(url, code, responseBody, method, requestTime, getParams, postParams)
            // The "Exception: " builder and the " | " separator are passed along with path and the
            // error to isConnectionFailure. Its result alone picks the returned error.
            if (CharAppender.isConnectionFailure(error, StringBuilder("Exception: "), " | ", path, error)) {
                return ApiResponse(ResultType.ERROR, null, CommonError.NO_CONNECTION, attempts)
            }
            // This is the fallback result when isConnectionFailure returns false.
            return ApiResponse(ResultType.ERROR, null, CommonError.GENERAL, attempts)
        }
    }
}
