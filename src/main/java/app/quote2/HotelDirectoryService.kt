/*
 * Fetches two backend directory lists, hotel attributes and hotel categories, with signed GET
 * requests and wraps each outcome in an ApiResponse. Both methods run the same steps. They merge
 * the default session events with the caller's metrics into query parameters, sign them with the
 * hex secret, and send the request through RequestRetry. They then log and classify the last
 * response. A 2xx status, or a status that matches none of the listed error cases, is decoded as a
 * ChangeUpsellResponseEnvelope whose data element becomes the typed list; other statuses and
 * caught exceptions become ERROR responses, each carrying the retry count known at that point.
 */
package app.quote2

import app.quote2.hotelnames.reportError403
import app.quote2.hotelnames.reportRequestEvent
import api.models.HotelAttributeDTO
import api.models.HotelCategoryDTO
import app.crashreporting.CrashReporter
import app.request2.Requests as AbstractUntypedDecoder
import app.query.RequestParams
import app.request2.BaseApiRepository
import app.request.ApiResponse
import app.request.CommonError
import app.request.ConfigHolder
import app.request.ParseError
import app.request.ResultType
import app.request.TimeoutError
import app.response.ChangeUpsellResponseEnvelope
import app.util.AppUtils
import io.ktor.http.isSuccess
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.serialization.SerializationException
import kotlinx.serialization.serializer
import ru.zalrorio.core_network.AndroidSignatureProvider

/**
 * Сервис работы с бэкенд-справочником /mobile/directory/..
 */
public class HotelDirectoryService(
    httpClient: Bb.e_2,
    signatureProvider: AndroidSignatureProvider,
) : BaseApiRepository(httpClient, signatureProvider) {

    /**
     * Sends one signed directory request and maps the result to an ApiResponse. Exceptions thrown
     * from the retry loop onward are caught and returned as error responses. Parameter preparation
     * and signing run before the try block, so a failure there still reaches the caller. Metrics
     * are appended after the default session events, so they follow them in the parameter list.
     */
    public suspend fun fetchHotelAttributes(
        sessionId: String,
        language: String,
        userAgent: String,
        versionName: String,
        secretHex: String,
        metrics: ArrayList<Pair<String, String>>
    ): ApiResponse<List<HotelAttributeDTO>> {
        // Only a log label, used in the request line and in every catch message.
        val source = "getHotelAttributes"
        // This same string is sent, logged, reported, and passed to TimeoutError and ParseError.
        val query = "https://api-gateway.tours.example/mobile/directory/hotelAttributes/"

        // The prepared list is both signed and sent. Any parameter added to it after signing would
        // be sent without having been passed to sign.
        val params = RequestParams.prepare(
            (AppUtils.buildDefaultSessionEvents(sessionId, language, userAgent, versionName) + metrics).toMutableList()
        )
        val headers = mapOf("X-APP-VERSION" to "$userAgent/$language")
        // Signs the query parameters with an empty second list, matching the empty body below. The
        // signature goes to get separately and is also appended to paramsString for logging.
        val sig = signatureProvider.sign(params, emptyList<Pair<String, String>>(), secretHex)
        val body = emptyList<Pair<String, String>>()
        // Used only as serverVariant for reportRequestEvent and as pcode for reportError403; it is
        // never sent with the request.
        val variant = G4.t_2.D()
        // paramsString is built for logs and reports only, and values are joined without URL
        // encoding. For example, params [("lang","en"),("sid","42")] with sig "ab12" give
        // "lang=en&sid=42&sign=ab12".
        val paramsString = buildString {
            append(params.joinToString(separator = "&") { "${it.first}=${it.second}" })
            append("&sign=")
            append(sig)
        }
        // The body list is always empty, so bodyString is "" and the post field in logs and
        // reports is blank.
        val bodyString = body.joinToString(separator = "&") { "${it.first}=${it.second}" }
        logMessage("NETWORK REQUEST $source", query)
        // These defaults are what the catch blocks report when an exception comes before any
        // response. In that case the body is "", the status code is 1 and retries is 0.
        var responseBodyStr = ""
        var responseStatusCode = 1
        var retries = 0
        val st = Clock.System.now()
        // endTime is set on each path that reads it, including inside the catch blocks, because
        // the assignment in the try may not have run.
        var endTime: Instant

        try {
            // The second lambda runs for each response it is given. It stores that body in
            // responseBodyStr, so after the loop the variable holds the last body read, and passes
            // the result of retryRequest back to the retry helper, which takes 3 as its limit.
            val codeLoop = app.network.RequestRetry.retry(
                3,
                { get(query, params, sig, headers) },
                { response -> responseBodyStr = readBody(response); retryRequest(response) },
            )
            // first is the final response and second is the retry count reported in every
            // ApiResponse below.
            val responseLoop = codeLoop.first
            retries = codeLoop.second
            // The timing covers all attempts. For example, st at 10 000 ms and endTime at 10 350
            // ms log a requestTime of 350.
            endTime = Clock.System.now()
            responseStatusCode = responseLoop.status.value
            logMessage(
                "NETWORK RESPONSE $source",
                "url: $query | code: $responseStatusCode | requestTime: ${endTime.toEpochMilliseconds() - st.toEpochMilliseconds()} | get $paramsString | post  $bodyString | body $responseBodyStr"
            )
            // isSuccess covers the whole 2xx range, not just 200.
            if (responseLoop.status.isSuccess()) {
                // If the body does not fit the envelope, SerializationException is thrown and
                // caught below, which returns a ParseError holding this body.
                val response = ConfigHolder.getConfig().decodeFromString(
                    ChangeUpsellResponseEnvelope.serializer(),
                    responseBodyStr,
                )
                // The list serializer comes from the configured serializersModule, so contextual
                // serializers registered there apply.
                val matchingResponse = ConfigHolder.getConfig().serializersModule.serializer<List<HotelAttributeDTO>>()
                var emit: List<HotelAttributeDTO>? = null
                // When the envelope has no data, emit stays null, and a successful envelope then
                // yields an ApiResponse with null data.
                response.data?.let { toParse ->
                    emit = ConfigHolder.getConfig().decodeFromJsonElement(matchingResponse, toParse)
                }
                // The envelope's success flag decides the result, not the HTTP status. On false,
                // the message (or "" when absent) goes to parseCouponError, and any decoded data
                // is still returned alongside the error.
                return if (response.success) ApiResponse(data = emit, retries = retries) else ApiResponse(
                    result = ResultType.ERROR,
                    data = emit,
                    error = AbstractUntypedDecoder.parseCouponError(response.message ?: ""),
                    retries = retries
                )
            } else {
                // Every non-2xx response is reported here before being classified, including those
                // later decoded in the else case.
                reportRequestEvent(
                    query = query,
                    responseStatusCode = responseStatusCode,
                    responseBody = responseBodyStr,
                    serverVariant = variant,
                    requestTimeMs = endTime.toEpochMilliseconds() - st.toEpochMilliseconds(),
                    queryParams = paramsString,
                    postParams = bodyString
                )
                // Each listed status group maps to one fixed CommonError without reading the body.
                // Any other status falls through to decoding.
                return when (responseLoop.status) {
                    N2.d_2.M() -> ApiResponse(
                        result = ResultType.ERROR,
                        error = CommonError.authFailed,
                        retries = retries
                    )
                    // This status is reported twice: once through reportRequestEvent above and
                    // again through reportError403.
                    N2.d_2.G() -> {
                        reportError403(
                            url = query,
                            pcode = variant,
                            queryParams = paramsString,
                            postParams = bodyString
                        )
                        ApiResponse(
                            result = ResultType.ERROR, error = CommonError.forbidden,
                            retries = retries
                        )
                    }
                    N2.d_2.K(), N2.d_2.N() -> {
                        ApiResponse(
                            result = ResultType.ERROR, error = CommonError.invalidRequest,
                            retries = retries
                        )
                    }
                    N2.d_2.I(), N2.d_2.F(), N2.d_2.H() -> {
                        ApiResponse(
                            result = ResultType.ERROR, error = CommonError.connectionFailed,
                            retries = retries
                        )
                    }
                    else -> {
                        // For an unlisted non-2xx status the body is treated exactly like a 2xx
                        // body. The result therefore follows the envelope's success flag. A body
                        // that does not decode ends in ParseError.
                        val response = ConfigHolder.getConfig().decodeFromString(
                            ChangeUpsellResponseEnvelope.serializer(),
                            responseBodyStr,
                        )
                        val matchingResponse = ConfigHolder.getConfig().serializersModule.serializer<List<HotelAttributeDTO>>()
                        var emit: List<HotelAttributeDTO>? = null
                        response.data?.let { toParse ->
                            emit = ConfigHolder.getConfig().decodeFromJsonElement(matchingResponse, toParse)
                        }
                        return if (response.success) ApiResponse(
                            data = emit,
                            retries = retries
                        ) else ApiResponse(
                            result = ResultType.ERROR,
                            data = emit,
                            error = AbstractUntypedDecoder.parseCouponError(response.message ?: ""),
                            retries = retries
                        )
                    }
                }
            }
        } catch (e: SocketTimeoutException) {
            // A timeout on the first attempt reports status code 1, an empty body and 0 retries,
            // since nothing was captured yet.
            endTime = Clock.System.now()
            reportRequestEvent(
                query = query,
                responseStatusCode = responseStatusCode,
                responseBody = responseBodyStr,
                serverVariant = variant,
                requestTimeMs = endTime.toEpochMilliseconds() - st.toEpochMilliseconds(),
                queryParams = paramsString,
                postParams = bodyString
            )
            logMessage(source, "SocketTimeoutException: ${e.message}")
            return ApiResponse(
                result = ResultType.ERROR,
                error = TimeoutError(query),
                retries = retries,
            )
        } catch (e: SerializationException) {
            // In kotlinx.serialization, SerializationException extends IllegalArgumentException,
            // so this catch must come before the next one to be reached. Neither catch calls
            // reportRequestEvent. Each passes the captured body to ParseError.
            logMessage(source, "SerializationException: ${e.message}")
            return ApiResponse(
                result = ResultType.ERROR,
                error = ParseError(CrashReporter, responseBodyStr, query),
                retries = retries,
            )
        } catch (e: IllegalArgumentException) {
            // This catch takes other IllegalArgumentExceptions, such as those from
            // decodeFromJsonElement, and maps them to ParseError too.
            logMessage(source, "IllegalArgumentException: ${e.message}")
            return ApiResponse(
                result = ResultType.ERROR,
                error = ParseError(CrashReporter, responseBodyStr, query),
                retries = retries,
            )
        } catch (e: Exception) {
            // Any remaining exception is reported with its timing before being mapped.
            endTime = Clock.System.now()
            reportRequestEvent(
                query = query,
                responseStatusCode = responseStatusCode,
                responseBody = responseBodyStr,
                serverVariant = variant,
                requestTimeMs = endTime.toEpochMilliseconds() - st.toEpochMilliseconds(),
                queryParams = paramsString,
                postParams = bodyString
            )
            logMessage(source, "Exception: ${e.message} | $source")
            // UnknownHostException is checked here rather than in its own catch, so it is reported
            // like any other exception before it maps to noInternet. All others map to
            // unknownError.
            if (e is UnknownHostException) {
                return ApiResponse(
                    result = ResultType.ERROR,
                    error = CommonError.noInternet,
                    retries = retries
                )
            }
            return ApiResponse(
                result = ResultType.ERROR,
                error = CommonError.unknownError,
                retries = retries
            )
        }
    }

    /**
     * Runs the same request, retry, logging and error mapping as fetchHotelAttributes, but decodes
     * the envelope data into a list of HotelCategoryDTO. The two methods differ in form, not in
     * the results they return for each case.
     */
    public suspend fun fetchHotelCategories(
        sessionId: String,
        language: String,
        userAgent: String,
        versionName: String,
        secretHex: String,
        metrics: ArrayList<Pair<String, String>>
    ): ApiResponse<List<HotelCategoryDTO>> {
        // Log label for this request, distinct from the attributes method so the two can be told
        // apart in logs.
        val source = "getHotelCategories"
        val query = "https://api-gateway.tours.example/mobile/directory/hotelCategories/"

        val params = RequestParams.prepare(
            (AppUtils.buildDefaultSessionEvents(sessionId, language, userAgent, versionName) + metrics).toMutableList()
        )
        val headers = mapOf("X-APP-VERSION" to "$userAgent/$language")
        // Signed exactly as in the attributes request: the prepared params, an empty list and
        // secretHex.
        val sig = signatureProvider.sign(params, emptyList<Pair<String, String>>(), secretHex)
        val body = emptyList<Pair<String, String>>()
        val variant = G4.t_2.D()
        val paramsString = buildString {
            append(params.joinToString(separator = "&") { "${it.first}=${it.second}" })
            append("&sign=")
            append(sig)
        }
        val bodyString = body.joinToString(separator = "&") { "${it.first}=${it.second}" }
        logMessage("NETWORK REQUEST $source", query)
        var responseBodyStr = ""
        var responseStatusCode = 1
        var retries = 0
        val st = Clock.System.now()
        var endTime: Instant

        try {

            // The limit, the request lambda and the body-capturing callback are the same as in
            // fetchHotelAttributes.
            val codeLoop = app.network.RequestRetry.retry(
                3,
                { get(query, params, sig, headers) },
                { response -> responseBodyStr = readBody(response); retryRequest(response) },
            )
            val responseLoop = codeLoop.first
            retries = codeLoop.second
            endTime = Clock.System.now()
            responseStatusCode = responseLoop.status.value

            logMessage(
                "NETWORK RESPONSE $source",
                "url: $query | code: $responseStatusCode | requestTime: ${endTime.toEpochMilliseconds() - st.toEpochMilliseconds()} | get $paramsString | post  $bodyString | body $responseBodyStr"
            )

            // The whole if/else is the returned expression. Inside the else branch, the when
            // yields its ApiResponse as the branch value, while its last case uses an explicit
            // return.
            return if (responseLoop.status.isSuccess()) {
                val response = ConfigHolder.getConfig().decodeFromString(
                    ChangeUpsellResponseEnvelope.serializer(),
                    responseBodyStr,
                )
                // Resolves the category list serializer from the configured module before decoding
                // the data element.
                val matchingResponse = ConfigHolder.getConfig().serializersModule.serializer<List<HotelCategoryDTO>>()
                var emit: List<HotelCategoryDTO>? = null
                response.data?.let { toParse ->
                    emit = ConfigHolder.getConfig().decodeFromJsonElement(matchingResponse, toParse)
                }
                // The envelope's success flag, not the 2xx status, selects between the data result
                // and the parseCouponError result.
                if (response.success) {
                    ApiResponse(data = emit, retries = retries)
                } else {
                    ApiResponse(
                        result = ResultType.ERROR,
                        data = emit,
                        error = AbstractUntypedDecoder.parseCouponError(response.message ?: ""),
                        retries = retries
                    )
                }
            } else {
                // Reported for every non-2xx status before the when below picks a result.
                reportRequestEvent(
                    query = query,
                    responseStatusCode = responseStatusCode,
                    responseBody = responseBodyStr,
                    serverVariant = variant,
                    requestTimeMs = endTime.toEpochMilliseconds() - st.toEpochMilliseconds(),
                    queryParams = paramsString,
                    postParams = bodyString
                )
                // This when must stay the last expression of the else branch, because its value is
                // what the surrounding if returns.
                when (responseLoop.status) {
                    N2.d_2.M() -> {
                        ApiResponse(
                            result = ResultType.ERROR, error = CommonError.authFailed,
                            retries = retries
                        )
                    }
                    N2.d_2.G() -> {
                        // Extra report for this status, on top of the reportRequestEvent call
                        // above.
                        reportError403(
                            url = query,
                            pcode = variant,
                            queryParams = paramsString,
                            postParams = bodyString
                        )
                        ApiResponse(
                            result = ResultType.ERROR, error = CommonError.forbidden,
                            retries = retries
                        )
                    }
                    N2.d_2.K(),
                    N2.d_2.N() -> {
                        ApiResponse(
                            result = ResultType.ERROR, error = CommonError.invalidRequest,
                            retries = retries
                        )
                    }
                    N2.d_2.I(),
                    N2.d_2.F(),
                    N2.d_2.H() -> {
                        ApiResponse(
                            result = ResultType.ERROR, error = CommonError.connectionFailed,
                            retries = retries
                        )
                    }
                    else -> {
                        // Fallback for unlisted statuses: the body is decoded as an envelope, and
                        // decoding failures reach the SerializationException or
                        // IllegalArgumentException catch.
                        val response = ConfigHolder.getConfig().decodeFromString(
                            ChangeUpsellResponseEnvelope.serializer(),
                            responseBodyStr,
                        )
                        val matchingResponse = ConfigHolder.getConfig().serializersModule.serializer<List<HotelCategoryDTO>>()
                        var emit: List<HotelCategoryDTO>? = null
                        response.data?.let { toParse ->
                            emit = ConfigHolder.getConfig().decodeFromJsonElement(matchingResponse, toParse)
                        }
                        return if (response.success) {
                            ApiResponse(data = emit, retries = retries)
                        } else {
                            ApiResponse(
                                result = ResultType.ERROR,
                                data = emit,
                                error = AbstractUntypedDecoder.parseCouponError(response.message ?: ""),
                                retries = retries
                            )
                        }
                    }
                }
            }
        } catch (e: SocketTimeoutException) {
            endTime = Clock.System.now()
            // Reports the captured state: status code 1 and an empty body if no response arrived
            // before the timeout.
            reportRequestEvent(
                query = query,
                responseStatusCode = responseStatusCode,
                responseBody = responseBodyStr,
                serverVariant = variant,
                requestTimeMs = endTime.toEpochMilliseconds() - st.toEpochMilliseconds(),
                queryParams = paramsString,
                postParams = bodyString
            )
            logMessage(source, "SocketTimeoutException: ${e.message}")
            return ApiResponse(
                result = ResultType.ERROR,
                error = TimeoutError(query),
                retries = retries,
            )
        } catch (e: SerializationException) {
            // Must stay ahead of the IllegalArgumentException catch, since SerializationException
            // is its subclass.
            logMessage(source, "SerializationException: ${e.message}")
            return ApiResponse(
                result = ResultType.ERROR,
                error = ParseError(CrashReporter, responseBodyStr, query),
                retries = retries,
            )
        } catch (e: IllegalArgumentException) {
            logMessage(source, "IllegalArgumentException: ${e.message}")
            return ApiResponse(
                result = ResultType.ERROR,
                error = ParseError(CrashReporter, responseBodyStr, query),
                retries = retries,
            )
        } catch (e: Exception) {
            endTime = Clock.System.now()
            // Reported before the noInternet or unknownError mapping below, so both outcomes are
            // recorded the same way.
            reportRequestEvent(
                query = query,
                responseStatusCode = responseStatusCode,
                responseBody = responseBodyStr,
                serverVariant = variant,
                requestTimeMs = endTime.toEpochMilliseconds() - st.toEpochMilliseconds(),
                queryParams = paramsString,
                postParams = bodyString
            )
            logMessage(source, "Exception: ${e.message} | $source")
            // A missing host maps to noInternet. Every other exception reaching this catch becomes
            // unknownError.
            if (e is UnknownHostException) {
                return ApiResponse(
                    result = ResultType.ERROR,
                    error = CommonError.noInternet,
                    retries = retries
                )
            }
            return ApiResponse(
                result = ResultType.ERROR,
                error = CommonError.unknownError,
                retries = retries
            )
        }
    }
}
