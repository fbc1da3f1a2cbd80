/*
 * Fetches two directory resources from the tour API, the departure city list and the region
 * detected for the caller, and turns each HTTP exchange into an ApiResponse. Both methods run the
 * same pipeline. Session parameters and caller args are normalized and signed, and the GET is sent
 * through RequestRetry with up to 3 attempts using the inherited request and retryRequest. The
 * HTTP status, the BasicResponse envelope and any thrown exception are then mapped to a ResultType
 * and an error. The locals body, code and attempt are written inside the try and read by the catch
 * blocks, so failures still report whatever was received.
 */
package app.quote2

import api.models.DepartureCityDTO
import api.models.RegionDTO
import app.crashreporting.CrashReporter
import app.params.normalizeParams
import app.request.ApiResponse
import app.request.CommonError
import app.request.ParseError
import app.request.ResultType
import app.request.TimeoutError
import app.request.apiJson
import app.request2.BaseApiRepository
import app.response.BasicResponse
import app.session.buildSessionEvents
import app.util.parseCouponError
import io.ktor.client.HttpClient
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.reflect.typeOf
import kotlinx.datetime.Clock
import kotlinx.serialization.SerializationException
import kotlinx.serialization.serializer
import ru.zalrorio.core_network.AndroidSignatureProvider

/**
 * The constructor only forwards the client and signature provider to BaseApiRepository, which
 * supplies request, retryRequest, logMessage and the reporting helpers used below.
 */
class DirectoryRemoteSource(
    httpClient: HttpClient,
    signatureProvider: AndroidSignatureProvider
) : BaseApiRepository(httpClient, signatureProvider) {

    /**
     * Returns the departure city list. Every Exception thrown inside the try becomes an ERROR
     * ApiResponse instead of propagating, and each response carries the attempt count reached.
     */
    suspend fun fetchDepartureCities(
        apiKey: String,
        apiSecret: String,
        appVersion: String,
        platform: String,
        locale: String,
        sign: String,
        args: ArrayList<Pair<String, String>>
    ): ApiResponse<List<DepartureCityDTO>> {
        // The args are appended after the session parameters and before normalizeParams runs, so
        // the signature computed below covers them as well.
        val requestParams = normalizeParams(
            buildSessionEvents(apiKey, apiSecret, appVersion, platform, locale) + args
        )
        // For example, platform "android" with appVersion "5.2" gives the header value
        // "android/5.2".
        val headers = mapOf("X-APP-VERSION" to "$platform/$appVersion")
        val requestRequestName = "getDepartureCities"

        // Both types are the same, so data attached to a failed envelope is decoded exactly like
        // successful data.
        val requiredType = typeOf<List<DepartureCityDTO>>()
        val errorDataType = typeOf<List<DepartureCityDTO>>()

        // The signature is computed once, before the retry loop, so every attempt sends the same
        // signature with the same params.
        val signature = signatureProvider.signRequest(requestParams, emptyList(), sign)
        val postParams = emptyList<Pair<String, String>>()
        val method = HttpMethod.Get
        // getQuery and postQuery feed only logs and reports; the request itself receives
        // requestParams and signature separately. For example, params a=1 and b=2 with signature S
        // give "a=1&b=2&sign=S". postQuery is always empty here because postParams is empty.
        val getQuery = requestParams.joinToString("&") { "${it.first}=${it.second}" } + "&sign=" + signature
        val postQuery = postParams.joinToString("&") { "${it.first}=${it.second}" }
        val baseUrl = "https://api-gateway.tours.example/mobile/directory/departureCities/"

        logMessage("NETWORK REQUEST $requestRequestName", baseUrl)
        // The second retry lambda overwrites body with each response's text, so afterwards it
        // holds the last body received. The catch blocks pass it to ParseError and to reports.
        var body = ""

        val requestStart = Clock.System.now().toEpochMilliseconds()
        // If an exception is thrown before any response is stored, code stays 1 and attempt stays
        // 0, and the catch blocks report those values instead of an HTTP status.
        var code = 1
        var attempt = 0

        return try {
            // Up to 3 attempts; the second lambda keeps the last response body
            val result = app.network.RequestRetry.retry(
                3,
                { request(baseUrl, requestParams, signature, headers) },
                { response: HttpResponse ->
                    body = response.bodyAsText()
                    // The body is read before retryRequest runs, so it is captured for every
                    // response, including the one that ends the loop. The lambda returns whatever
                    // retryRequest returns.
                    retryRequest(response)
                }
            )
            val response = result.first
            // From here on, attempt holds result.second and is copied into every ApiResponse,
            // including those built in the catch blocks.
            attempt = result.second

            // requestStart was taken before the retry call, so requestTime spans all attempts, not
            // just the last one.
            val requestTime = Clock.System.now().toEpochMilliseconds() - requestStart
            code = response.status.value

            logMessage(
                "NETWORK RESPONSE $requestRequestName",
                "url: $baseUrl | code: $code | requestTime: $requestTime | get $getQuery | post  $postQuery | body $body"
            )

            // reportRequestEvent runs for every non-success status, before the status-specific
            // handling below.
            if (!response.status.isSuccess()) {
                reportRequestEvent(
                    baseUrl,
                    code,
                    body,
                    method,
                    requestTime,
                    getQuery,
                    postQuery
                )
                // Non-success statuses not listed here, such as 400 or 502, leave the when without
                // returning. They fall through to envelope parsing, so their body is still decoded
                // as BasicResponse, and non-JSON text ends in a ParseError.
                when (response.status) {
                    HttpStatusCode.Unauthorized -> return ApiResponse(
                        resultType = ResultType.ERROR,
                        error = CommonError.authFailed,
                        attempt = attempt
                    )

                    // Only a 403 also triggers reportError403, in addition to the general request
                    // event.
                    HttpStatusCode.Forbidden -> {
                        reportError403(
                            baseUrl,
                            method,
                            getQuery,
                            postQuery
                        )
                        return ApiResponse(
                            resultType = ResultType.ERROR,
                            error = CommonError.forbidden,
                            attempt = attempt
                        )
                    }

                    HttpStatusCode.NotFound,
                    HttpStatusCode.MethodNotAllowed -> {
                        return ApiResponse(
                            resultType = ResultType.ERROR,
                            error = CommonError.invalidRequest,
                            attempt = attempt
                        )
                    }

                    // Server-side statuses 500, 503 and 504 map to connectionFailed, grouped with
                    // network failures rather than with invalid requests.
                    HttpStatusCode.InternalServerError,
                    HttpStatusCode.ServiceUnavailable,
                    HttpStatusCode.GatewayTimeout -> {
                        return ApiResponse(
                            resultType = ResultType.ERROR,
                            error = CommonError.connectionFailed,
                            attempt = attempt
                        )
                    }
                }
            }

            // Success is decided by the envelope as well as the status: a 200 whose BasicResponse
            // reports failure still ends as ERROR.
            val basicResponse = apiJson.decodeFromString(BasicResponse.serializer(), body)
            if (basicResponse.isSuccess()) {
                val serializer = apiJson.serializersModule.serializer(requiredType)
                // When the envelope has no data, a SUCCESS response is returned with null data, so
                // callers must handle that case.
                val data = basicResponse.data?.let {
                    apiJson.decodeFromJsonElement(serializer, it) as List<DepartureCityDTO>
                }
                ApiResponse(
                    resultType = ResultType.SUCCESS,
                    data = data,
                    attempt = attempt
                )
            } else {
                // Any data on a failed envelope is still decoded. A null error message becomes
                // empty text before parseCouponError maps it to the returned error.
                val serializer = apiJson.serializersModule.serializer(errorDataType)
                val data = basicResponse.data?.let {
                    apiJson.decodeFromJsonElement(serializer, it) as List<DepartureCityDTO>
                }
                ApiResponse(
                    resultType = ResultType.ERROR,
                    data = data,
                    error = basicResponse.error.orEmpty().parseCouponError(),
                    attempt = attempt
                )
            }
        } catch (ex: SocketTimeoutException) {
            // This catch sits before the generic Exception catch, so timeouts yield TimeoutError
            // rather than unknownError. A timeout before any response reports code 1.
            val requestTime = Clock.System.now().toEpochMilliseconds() - requestStart
            reportRequestEvent(
                baseUrl,
                code,
                body,
                method,
                requestTime,
                getQuery,
                postQuery
            )
            logMessage(
                requestRequestName,
                "SocketTimeoutException: ${ex.message}")
            ApiResponse(
                resultType = ResultType.ERROR,
                error = TimeoutError(baseUrl),
                attempt = attempt
            )
        } catch (ex: SerializationException) {
            // In kotlinx.serialization, SerializationException extends IllegalArgumentException,
            // so this catch must stay above the next one. Neither parse branch calls
            // reportRequestEvent; ParseError receives CrashReporter, the raw body and the URL
            // instead.
            logMessage(
                requestRequestName,
                "SerializationException: ${ex.message}")
            ApiResponse(
                resultType = ResultType.ERROR,
                error = ParseError(CrashReporter, body, baseUrl),
                attempt = attempt
            )
        } catch (ex: IllegalArgumentException) {
            // Any other IllegalArgumentException raised anywhere in the try is also reported as a
            // ParseError, even if it did not come from decoding.
            logMessage(
                requestRequestName,
                "IllegalArgumentException: ${ex.message}")
            ApiResponse(
                resultType = ResultType.ERROR,
                error = ParseError(CrashReporter, body, baseUrl),
                attempt = attempt
            )
        } catch (e: Exception) {
            // Every remaining Exception lands here, including a ClassCastException from the casts
            // after decoding.
            val requestTime = Clock.System.now().toEpochMilliseconds() - requestStart
            reportRequestEvent(
                baseUrl,
                code,
                body,
                method,
                requestTime,
                getQuery,
                postQuery
            )
            logMessage(
                requestRequestName,
                "Exception: ${e.message} | ${e.cause}")
            // UnknownHostException, raised when the host name cannot be resolved, maps to
            // noInternet; every other exception maps to unknownError.
            val error = if (e is UnknownHostException) {
                ApiResponse<List<DepartureCityDTO>>(
                    resultType = ResultType.ERROR,
                    error = CommonError.noInternet,
                    attempt = attempt
                )
            } else {
                ApiResponse(
                    resultType = ResultType.ERROR,
                    error = CommonError.unknownError,
                    attempt = attempt
                )
            }
            error
        }
    }

    /**
     * Runs the same pipeline as fetchDepartureCities and differs only in request name, endpoint
     * and decoded type, a single RegionDTO. Behaviour kept in step between the two must be edited
     * in both places.
     */
    suspend fun fetchRegion(
        apiKey: String,
        apiSecret: String,
        appVersion: String,
        platform: String,
        locale: String,
        sign: String,
        args: ArrayList<Pair<String, String>>
    ): ApiResponse<RegionDTO> {
        // As above, the args are merged after the session parameters so the signature covers them.
        val requestParams = normalizeParams(
            buildSessionEvents(apiKey, apiSecret, appVersion, platform, locale) + args
        )
        val headers = mapOf("X-APP-VERSION" to "$platform/$appVersion")
        val requestRequestName = "getRegion"

        val requiredType = typeOf<RegionDTO>()
        val errorDataType = typeOf<RegionDTO>()

        // The signature is created once and reused for all three possible attempts.
        val signature = signatureProvider.signRequest(requestParams, emptyList(), sign)
        val postParams = emptyList<Pair<String, String>>()
        val method = HttpMethod.Get
        val getQuery = requestParams.joinToString("&") { "${it.first}=${it.second}" } + "&sign=" + signature
        val postQuery = postParams.joinToString("&") { "${it.first}=${it.second}" }
        val baseUrl = "https://mobile.tours.example/api/v13/detectRegionByIp/"

        logMessage("NETWORK REQUEST $requestRequestName", baseUrl)
        var body = ""

        val requestStart = Clock.System.now().toEpochMilliseconds()
        // The defaults of 1 and 0 survive into the catch blocks when no response is ever stored.
        var code = 1
        var attempt = 0

        return try {
            // Up to 3 attempts; the second lambda keeps the last response body
            val result = app.network.RequestRetry.retry(
                3,
                { request(baseUrl, requestParams, signature, headers) },
                { response: HttpResponse ->
                    body = response.bodyAsText()
                    retryRequest(response)
                }
            )
            val response = result.first
            // result.second becomes the attempt count stamped on every response below.
            attempt = result.second

            val requestTime = Clock.System.now().toEpochMilliseconds() - requestStart
            code = response.status.value

            logMessage(
                "NETWORK RESPONSE $requestRequestName",
                "url: $baseUrl | code: $code | requestTime: $requestTime | get $getQuery | post  $postQuery | body $body"
            )

            if (!response.status.isSuccess()) {
                reportRequestEvent(
                    baseUrl,
                    code,
                    body,
                    method,
                    requestTime,
                    getQuery,
                    postQuery
                )
                // As in the first method, unlisted failure statuses fall through to envelope
                // parsing rather than returning here.
                when (response.status) {
                    HttpStatusCode.Unauthorized -> return ApiResponse(
                        resultType = ResultType.ERROR,
                        error = CommonError.authFailed,
                        attempt = attempt
                    )

                    HttpStatusCode.Forbidden -> {
                        reportError403(
                            baseUrl,
                            method,
                            getQuery,
                            postQuery
                        )
                        return ApiResponse(
                            resultType = ResultType.ERROR,
                            error = CommonError.forbidden,
                            attempt = attempt
                        )
                    }

                    HttpStatusCode.NotFound,
                    HttpStatusCode.MethodNotAllowed -> {
                        return ApiResponse(
                            resultType = ResultType.ERROR,
                            error = CommonError.invalidRequest,
                            attempt = attempt
                        )
                    }

                    HttpStatusCode.InternalServerError,
                    HttpStatusCode.ServiceUnavailable,
                    HttpStatusCode.GatewayTimeout -> {
                        return ApiResponse(
                            resultType = ResultType.ERROR,
                            error = CommonError.connectionFailed,
                            attempt = attempt
                        )
                    }
                }
            }

            // A body that is not a valid BasicResponse throws SerializationException and is
            // returned as a ParseError by the catch below.
            val basicResponse = apiJson.decodeFromString(BasicResponse.serializer(), body)
            if (basicResponse.isSuccess()) {
                val serializer = apiJson.serializersModule.serializer(requiredType)
                val data = basicResponse.data?.let {
                    // If data is present but does not match RegionDTO, decoding throws, and the
                    // parse catches return a ParseError that carries the body.
                    apiJson.decodeFromJsonElement(serializer, it) as RegionDTO
                }
                ApiResponse(
                    resultType = ResultType.SUCCESS,
                    data = data,
                    attempt = attempt
                )
            } else {
                // Data on a failed envelope is decoded with the same serializer, so a mismatched
                // payload here also ends as a ParseError instead of the parsed error.
                val serializer = apiJson.serializersModule.serializer(errorDataType)
                val data = basicResponse.data?.let {
                    apiJson.decodeFromJsonElement(serializer, it) as RegionDTO
                }
                ApiResponse(
                    resultType = ResultType.ERROR,
                    data = data,
                    error = basicResponse.error.orEmpty().parseCouponError(),
                    attempt = attempt
                )
            }
        } catch (ex: SocketTimeoutException) {
            val requestTime = Clock.System.now().toEpochMilliseconds() - requestStart
            reportRequestEvent(
                baseUrl,
                code,
                body,
                method,
                requestTime,
                getQuery,
                postQuery
            )
            logMessage(
                requestRequestName,
                "SocketTimeoutException: ${ex.message}")
            ApiResponse(
                resultType = ResultType.ERROR,
                error = TimeoutError(baseUrl),
                attempt = attempt
            )
        } catch (ex: SerializationException) {
            // This catch must stay above the IllegalArgumentException catch, since
            // SerializationException is its subclass.
            logMessage(
                requestRequestName,
                "SerializationException: ${ex.message}")
            ApiResponse(
                resultType = ResultType.ERROR,
                error = ParseError(CrashReporter, body, baseUrl),
                attempt = attempt
            )
        } catch (ex: IllegalArgumentException) {
            logMessage(
                requestRequestName,
                "IllegalArgumentException: ${ex.message}")
            ApiResponse(
                resultType = ResultType.ERROR,
                error = ParseError(CrashReporter, body, baseUrl),
                attempt = attempt
            )
        } catch (e: Exception) {
            val requestTime = Clock.System.now().toEpochMilliseconds() - requestStart
            reportRequestEvent(
                baseUrl,
                code,
                body,
                method,
                requestTime,
                getQuery,
                postQuery
            )
            logMessage(
                requestRequestName,
                "Exception: ${e.message} | ${e.cause}")
            // The host-resolution failure is singled out as noInternet; every other exception
            // becomes unknownError.
            val error = if (e is UnknownHostException) {
                ApiResponse<RegionDTO>(
                    resultType = ResultType.ERROR,
                    error = CommonError.noInternet,
                    attempt = attempt
                )
            } else {
                ApiResponse(
                    resultType = ResultType.ERROR,
                    error = CommonError.unknownError,
                    attempt = attempt
                )
            }
            error
        }
    }
}
