/*
 * Fetches the meal directory in one signed GET call and maps every outcome to an ApiResponse
 * instead of throwing. getMeals builds session and extra query pairs, signs them, and runs the
 * call through RequestRetry. The last response text is kept in a shared local body. A 2xx reply,
 * or a non-2xx status not listed in the when, is decoded as a ChangeUpsellResponseEnvelope whose
 * data becomes the meal list, while the listed statuses map straight to CommonError values.
 * Exceptions are sorted into timeout, decoding and general failures, each carrying attemptCount as
 * far as it was set.
 */
package app.quote2

import app.crashreporting.CrashReporter
import app.request2.Requests as AbstractUntypedDecoder
import helpers.CurlRequestHelper
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import kotlinx.datetime.Clock
import kotlinx.serialization.SerializationException
import kotlinx.serialization.serializer
import api.models.MealDto
import app.request2.BaseApiRepository
import query.UrlBuilder
import result.ApiResponse
import app.request.CommonError
import app.request.ConfigHolder
import app.request.ResultType
import ru.zalrorio.core_network.AndroidSignatureProvider
import upsell.ChangeUpsellResponseEnvelope
import util.AppUtils
import java.net.SocketTimeoutException
import kotlin.reflect.typeOf

class MealsRequest(
    httpClient: HttpClient,
    signatureProvider: AndroidSignatureProvider,
) : BaseApiRepository(httpClient, signatureProvider) {

    suspend fun getMeals(
        locale: String,
        geo: String,
        uid: String,
        oToken: String,
        currency: String,
        extraItems: ArrayList<Pair<String, String>>,
    ): ApiResponse<List<MealDto>> {
        val sessionParams = AppUtils.buildDefaultSessionEvents(locale, geo, uid, oToken)
        // Session pairs come first and the caller's extra items follow them, in that order, before
        // normalization.
        val postQueryItems = sessionParams + extraItems
        val postQuery = UrlBuilder.normalizeParams(postQueryItems.toMutableList())

        // The header value joins uid and geo with a slash; for example, uid u1 and geo ru give
        // u1/ru.
        val headers = mapOf("X-APP-VERSION" to "$uid/$geo")

        // The KType lets a serializer for List<MealDto> be looked up at runtime; that lookup
        // returns an untyped serializer, hence the casts after each decode.
        val type = typeOf<List<MealDto>>()

        // The signature is computed over the same postQuery that is sent, with an empty list in
        // the second slot; currency is used only here and is not added to the query by this
        // method.
        val sign = signatureProvider.signRequest(
            postQuery,
            emptyList(),
            currency
        )

        // No form parameters are sent, so digPostQuery is always an empty string and serves only
        // the log and report text.
        val postParams = emptyList<Pair<String, String>>()
        val meth = "getMeals"
        val method = HttpMethod.Get

        // Raw key=value pairs are joined without URL encoding and end with the sign, e.g.
        // [(a,1),(b,2)] with sign s gives a=1&b=2&sign=s; this string feeds logs and reports only.
        val digGetQuery = "${postQuery.joinToString("&") { "${it.first}=${it.second}" }}&sign=$sign"
        val digPostQuery = postParams.joinToString("&") { "${it.first}=${it.second}" }
        val url = "https://api-gateway.tours.example/mobile/directory/meals/"
        logMessage("NETWORK REQUEST ".plus(meth), url)
        // The retry callback overwrites body for each response it receives, so afterwards it holds
        // the last response's text, or stays empty if none arrived.
        var body = ""

        // status is replaced with the HTTP code only after retry returns, so exception paths that
        // fail before then report 1.
        var status = 1
        // attemptCount stays 0 if retry itself throws.
        var attemptCount = 0
        // start is taken before the first attempt, so requestTime spans all attempts; start 1000
        // and end 1350 give 350 ms.
        val start = Clock.System.now().toEpochMilliseconds()
        try {
            // Up to 3 attempts; the second lambda stores the response text
            val m = app.network.RequestRetry.retry(
                3,
                {
                    // A new builder on each invocation keeps every attempt independent of the
                    // previous attempt's request state.
                    val builder = HttpRequestBuilder()
                    builder.url(url)
                    builder.method = method
                    builder.url {
                        postQuery.forEach { (key, value) -> parameters.append(key, value) }
                        // sign goes after the normalized pairs, the same order digGetQuery shows
                        // in the logs.
                        parameters.append("sign", sign)
                    }
                    builder.headers {
                        headers.forEach { (key, value) -> append(key, value) }
                    }
                    HttpStatement(builder, primaryDependency as HttpClient).execute()
                },
                { response: HttpResponse ->
                    body = response.bodyAsText(); retryRequest(response)
                }
            )

            // first is the final response and second is the attempt count RequestRetry reports.
            val response = m.first
            attemptCount = m.second
            val requestTime = (Clock.System.now().toEpochMilliseconds() - start)

            status = response.status.value
            logMessage(
                "NETWORK RESPONSE ".plus(meth),
                "url: $url | code: $status | requestTime: $requestTime" +
                        " | get $digGetQuery" +
                        " | post  $digPostQuery" +
                        " | body $body"
            )

            // The stored body text is decoded rather than the response, since the callback has
            // already read it.
            if (response.status.isSuccess()) {
                val data = body

                // Malformed text throws SerializationException here, which the matching catch
                // turns into a serialization error result.
                val envelope = ConfigHolder.getConfig()
                    .decodeFromString(ChangeUpsellResponseEnvelope.serializer(), data)

                if (envelope.success) {
                    val serializer = ConfigHolder.getConfig().serializersModule.serializer(type)
                    // This shadows the outer response with the decoded list; a null envelope data
                    // yields SUCCESS with null data, not an empty list.
                    val response =
                        if (envelope.data != null) ConfigHolder.getConfig()
                            .decodeFromJsonElement(serializer, envelope.data) as List<MealDto> else null

                    return ApiResponse(
                        ResultType.SUCCESS,
                        data = response,
                        retryCount = attemptCount
                    )
                } else {
                    // A 2xx reply whose envelope reports failure still returns any decoded data
                    // with the error, and a missing error string reaches parseCouponError as
                    // empty.
                    val serializer = ConfigHolder.getConfig().serializersModule.serializer(type)
                    val response =
                        if (envelope.data != null) ConfigHolder.getConfig()
                            .decodeFromJsonElement(serializer, envelope.data) as List<MealDto> else null

                    return ApiResponse(
                        ResultType.ERROR,
                        data = response,
                        error = AbstractUntypedDecoder.parseCouponError(envelope.error ?: ""),
                        retryCount = attemptCount
                    )
                }
            } else {
                // Every non-2xx status is reported once here before the when picks the error, so
                // the branches below add only the extra reportForbidden call.
                reportRequestEvent(
                    url,
                    status,
                    body,
                    method,
                    requestTime,
                    digGetQuery,
                    digPostQuery
                )
                // Statuses are compared against values from N2.d_2, and any status not listed
                // falls through to envelope decoding.
                when (response.status) {
                    N2.d_2.M() -> {
                        return ApiResponse(
                            ResultType.ERROR,
                            error = CommonError.authFailed,
                            retryCount = attemptCount
                        )
                    }

                    N2.d_2.G() -> {
                        reportForbidden(url, method, digGetQuery, digPostQuery)
                        return ApiResponse(
                            ResultType.ERROR, error = CommonError.forbidden,
                            retryCount = attemptCount
                        )
                    }

                    N2.d_2.K(), N2.d_2.N() -> {
                        return ApiResponse(
                            ResultType.ERROR, error = CommonError.invalidRequest,
                            retryCount = attemptCount
                        )
                    }

                    N2.d_2.I(), N2.d_2.F(), N2.d_2.H() -> {
                        return ApiResponse(
                            ResultType.ERROR, error = CommonError.connectionFailed,
                            retryCount = attemptCount
                        )
                    }

                    else -> {
                        // Unlisted non-2xx statuses are decoded exactly like a 2xx reply, so an
                        // envelope reporting success yields ResultType.SUCCESS despite the status
                        // code.
                        val data = body

                        val envelope = ConfigHolder.getConfig()
                            .decodeFromString(ChangeUpsellResponseEnvelope.serializer(), data)

                        if (envelope.success) {
                            val serializer = ConfigHolder.getConfig().serializersModule.serializer(type)
                            val response =
                                if (envelope.data != null) ConfigHolder.getConfig()
                                    .decodeFromJsonElement(serializer, envelope.data) as List<MealDto> else null

                            return ApiResponse(
                                ResultType.SUCCESS,
                                data = response,
                                retryCount = attemptCount
                            )
                        } else {
                            val serializer = ConfigHolder.getConfig().serializersModule.serializer(type)
                            val response =
                                if (envelope.data != null) ConfigHolder.getConfig()
                                    .decodeFromJsonElement(serializer, envelope.data) as List<MealDto> else null

                            return ApiResponse(
                                ResultType.ERROR,
                                data = response,
                                error = AbstractUntypedDecoder.parseCouponError(envelope.error ?: ""),
                                retryCount = attemptCount
                            )
                        }
                    }
                }
            }
        } catch (socketException: SocketTimeoutException) {
            // A timeout inside retry leaves status at 1 and attemptCount at 0 in both the report
            // and the result.
            val requestTime = (Clock.System.now().toEpochMilliseconds() - start)
            reportRequestEvent(
                url,
                status,
                body,
                method,
                requestTime,
                digGetQuery,
                digPostQuery
            )
            return ApiResponse(
                ResultType.ERROR,
                error = CurlRequestHelper.timeoutError(
                    socketException,
                    StringBuilder("SocketTimeoutException: "),
                    meth,
                    (url),
                    "error"
                ),
                retryCount = attemptCount
            )
        } catch (serializationException: SerializationException) {
            // This catch must precede the IllegalArgumentException one, because
            // kotlinx.serialization's SerializationException is a subclass of it; neither decoding
            // path calls reportRequestEvent.
            logMessage(meth, "SerializationException: ${serializationException.message}")
            return ApiResponse(
                ResultType.ERROR, error = CurlRequestHelper.serializationError(
                    CrashReporter,
                    body,
                    (url),
                    "error"
                ),
                retryCount = attemptCount
            )
        } catch (argument: java.lang.IllegalArgumentException) {
            // Any other IllegalArgumentException gets the same serialization error, built from the
            // stored body, as a decoding failure.
            logMessage(meth, "IllegalArgumentException: ${argument.message}")
            return ApiResponse(
                ResultType.ERROR, error = CurlRequestHelper.serializationError(
                    CrashReporter,
                    body,
                    (url),
                    "error"
                ),
                retryCount = attemptCount
            )
        } catch (ex: Exception) {
            // Any other exception, whether from retry or from handling its response, is reported
            // here; isNetworkError then chooses noInternet or unknownError.
            val requestTime = (Clock.System.now().toEpochMilliseconds() - start)
            reportRequestEvent(
                url,
                status,
                body,
                method,
                requestTime,
                digGetQuery,
                digPostQuery
            )
            return if (CurlRequestHelper.isNetworkError(ex, StringBuilder("Exception: "), " | ", meth, ex)) {
                ApiResponse(ResultType.ERROR, error = CommonError.noInternet, retryCount = attemptCount)
            } else {
                ApiResponse(ResultType.ERROR, error = CommonError.unknownError, retryCount = attemptCount)
            }
        }
    }
}
