/*
 * Sends analytics to the server as a signed form POST and turns each outcome into an ApiResponse
 * rather than letting exceptions escape. postAnalytics builds sorted query pairs and, through the
 * companion's postParams, sorted form pairs. It signs both lists with the given secret, submits
 * with up to three attempts through executeWithRetry, then logs timing and body. The HTTP status
 * and the body's success flag choose the result type and error info. The local values bodyResult,
 * responseCode and attempt are filled in as the request goes, so the catch blocks can still report
 * what was known when something failed.
 */
package dalromex.analytics

import analytics2.AbTest
import analytics2.PostAnalyticsRequest
import app.di.Dependency
import app.errors.toErrorInfo2
import app.network.executeWithRetry
import app.network.isNetworkError
import app.request.ApiResponse
import app.request.CommonError
import app.request.ParseError
import app.request.ResultType
import app.request.TimedOutError
import app.request.json
import app.request2.BaseApiRepository
import app.resources.ErrorMessages
import app.view.ChangeUpsellResponseEnvelope
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import java.net.SocketTimeoutException
import kotlinx.datetime.Clock
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.decodeFromJsonElement
import ru.zalrorio.core_network.AndroidSignatureProvider

/**
 * The dependency and signatureProvider arguments are only handed to BaseApiRepository; signing
 * below reads the provider back through getSignatureProvider.
 */
class AnalyticsRequest(
    dependency: Dependency,
    signatureProvider: AndroidSignatureProvider
): BaseApiRepository(dependency, signatureProvider) {

    /**
     * Отправка аналитики
     * Endpoint: /mobile/analytics/
     */
    suspend fun postAnalytics(

        dalroMex: ArrayList<AbTest>,
        appVersion: String,
        platform: String,
        time: String,
        secret: String,
        params: PostAnalyticsRequest
    ): ApiResponse<PostAnalyticsDTO?> {
        // Only the exact lower-case value "android" is title-cased to "Android"; any other value,
        // such as "Android" or "ios", passes through unchanged.
        val signedPlatform = when {
            (platform == "android") && platform.isNotEmpty() -> {
                platform.replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }
            }
            else -> platform
        }
        // Query pairs use the raw platform, not signedPlatform, and sorting by key gives the order
        // appType, time, version. The same list goes to both signRequest and submitForm.
        val getParams = ArrayList<Pair<String, String>>().also { get ->
            get += listOf(
                Pair("time", time),
                Pair("version", appVersion),
                Pair("appType", platform),
            )
        }.sortedBy { it.first }

        // The form body receives the title-cased platform, which postParams lower-cases again, so
        // "android" and "Android" both end up as "android".
        val postParams = postParams(params, dalroMex, signedPlatform, appVersion )

        // For example, platform "android" and version "5.2" give the header value "Android/5.2".
        val headers = mapOf("X-APP-VERSION" to "$signedPlatform/$appVersion",)


        // The signature covers both sorted pair lists plus the secret. The sign value is not added
        // to getParams; it is passed to submitForm separately.
        val signature =  getSignatureProvider().signRequest(
            getParams,
            postParams,
            secret
        )

        val method = "postAnalytics"
        val url = "https://api-gateway.example/mobile/analytics/"
        val httpMethod = HttpMethod.Post
        // These strings are used only in logs and reports. Values are joined as they are, without
        // URL encoding, and the sign is appended only here.
        val getParamsStr = getParams.joinToString("&") { "${it.first}=${it.second}"} + "&sign=" + signature
        val postParamsStr = postParams.joinToString("&") { "${it.first}=${it.second}"}
        log("NETWORK REQUEST $method", url)
        // onResponse fills bodyResult, so the catch blocks still have the raw body for ParseError
        // and reportRequest. It stays empty if no response body was read.
        var bodyResult = ""

        val startTime = Clock.System.now().toEpochMilliseconds()
        // responseCode keeps 1 when an exception is thrown before a status is read, so reports
        // from the catch blocks then carry 1 instead of an HTTP code.
        var responseCode = 1
        // attempt stays 0 when executeWithRetry throws, because the attempt number is only known
        // after it returns.
        var attempt = 0

        return try {
        // executeWithRetry returns the final response together with its attempt number. onResponse
        // reads the body text here so it can be logged and parsed below.
        val (httpResponse, attemptNumber) = executeWithRetry(
            maxAttempts = 3,
            block = {
                submitForm(url, getParams, signature, postParams, headers)
            },
            onResponse = { response ->
                bodyResult = response.bodyAsText()
            }
        )
        attempt = attemptNumber

        // Because startTime is taken before the first attempt, requestTime spans all attempts.
        val requestTime = Clock.System.now().toEpochMilliseconds() - startTime
        responseCode = httpResponse.status.value
        log(
            "NETWORK RESPONSE $method",
            "url: $url | code: $responseCode | requestTime: $requestTime" +
                    " | get $getParamsStr | post  $postParamsStr | body $bodyResult"
        )
    // For a 2xx status the body must decode as a ChangeUpsellResponseEnvelope, and its success
    // flag, not the status, decides between SUCCESS and ERROR. A body that fails to decode throws
    // SerializationException and ends as a ParseError.
    if (httpResponse.status.isSuccess()) {
            val data = json.decodeFromString(
                ChangeUpsellResponseEnvelope.serializer(),
                bodyResult
            )
            if(data.success){
                ApiResponse(
                    resultType = ResultType.SUCCESS,
                    data = data.data?.let { json.decodeFromJsonElement<PostAnalyticsDTO>(it) },
                    errorInfo = null,
                    attempt = attempt
                )
            }else{
                // When success is false, any payload is still decoded. A null message becomes an
                // empty string before toErrorInfo2.
                ApiResponse(
                    resultType = ResultType.ERROR,
                    data = data.data?.let { json.decodeFromJsonElement<PostAnalyticsDTO>(it) },
                    errorInfo = (data.message ?: "").toErrorInfo2(),
                    attempt = attempt
                )
            }
    } else {
        // Every non-2xx status is reported before it is mapped, including statuses that fall
        // through to the else branch.
        reportRequest(url, responseCode, bodyResult, httpMethod, requestTime, getParamsStr, postParamsStr)
    // 403 maps to FORBIDDEN, 401 to UNAUTHORIZED, 503 and 504 to SERVER_UNAVAILABLE, and 500, 502
    // and 404 to SERVER_ERROR. Any other status, for example 400 or 422, is parsed as an envelope
    // like a 2xx body.
    when {
        httpResponse.status == HttpStatusCode.Forbidden -> {
            ApiResponse(
                resultType = ResultType.ERROR,
                data = null,
                errorInfo = CommonError.FORBIDDEN,
                attempt = attempt
            )
        }

        httpResponse.status == HttpStatusCode.Unauthorized -> {
            // Only a 401 also calls reportLostSession.
            reportLostSession(url, httpMethod, getParamsStr, postParamsStr)
            ApiResponse(
                resultType = ResultType.ERROR,
                data = null,
                errorInfo = CommonError.UNAUTHORIZED,
                attempt = attempt
            )

        }
        httpResponse.status == HttpStatusCode.ServiceUnavailable ||
                httpResponse.status == HttpStatusCode.GatewayTimeout  -> {
            ApiResponse(
                resultType = ResultType.ERROR,
                data = null,
                errorInfo = CommonError.SERVER_UNAVAILABLE,
                attempt = attempt
            )

        }
        httpResponse.status == HttpStatusCode.InternalServerError ||
                httpResponse.status == HttpStatusCode.BadGateway  ||
                httpResponse.status == HttpStatusCode.NotFound -> {
            ApiResponse(
                resultType = ResultType.ERROR,
                data = null,
                errorInfo = CommonError.SERVER_ERROR,
                attempt = attempt
            )
        }
        else -> {
                    // A non-2xx body whose envelope says success is true still returns SUCCESS
                    // with its decoded data.
                    val data = json.decodeFromString(
                        ChangeUpsellResponseEnvelope.serializer(),
                        bodyResult
                    )
                    if(data.success){
                        ApiResponse(
                            resultType = ResultType.SUCCESS,
                            data = data.data?.let { json.decodeFromJsonElement<PostAnalyticsDTO>(it) },
                            errorInfo = null,
                            attempt = attempt
                        )
                    }else{
                        ApiResponse(
                            resultType = ResultType.ERROR,
                            data = data.data?.let { json.decodeFromJsonElement<PostAnalyticsDTO>(it) },
                            errorInfo = (data.message ?: "").toErrorInfo2(),
                            attempt = attempt
                        )
                    }
        }
    }
    }
        } catch (e: SocketTimeoutException){
            // Here responseCode and bodyResult hold only what was set before the timeout.
            val requestTime = Clock.System.now().toEpochMilliseconds() - startTime
            reportRequest(url, responseCode, bodyResult, httpMethod, requestTime, getParamsStr, postParamsStr)
            log(method, "SocketTimeoutException: ${e.message}")
            ApiResponse(
                resultType = ResultType.ERROR,
                data = null,
                errorInfo = TimedOutError(url),
                attempt = attempt
            )
        } catch (e: SerializationException){
            // SerializationException extends IllegalArgumentException, so this clause has to come
            // first. Both clauses return the same ParseError with the raw body, and neither calls
            // reportRequest.
            log(method, "SerializationException: ${e.message}")
            ApiResponse(
                resultType = ResultType.ERROR,
                data = null,
                errorInfo = ParseError(ErrorMessages.parsing, bodyResult, url),
                attempt = attempt
            )
        } catch (e: IllegalArgumentException) {
            log(method, "IllegalArgumentException: ${e.message}")
            ApiResponse(
                resultType = ResultType.ERROR,
                data = null,
                errorInfo = ParseError(ErrorMessages.parsing, bodyResult, url),
                attempt = attempt
            )
        } catch (e:Exception){
            // Any other exception is reported first, then isNetworkError splits it into
            // NO_CONNECTION or REQUEST_FAILED.
            val requestTime = Clock.System.now().toEpochMilliseconds() - startTime
            reportRequest(url, responseCode, bodyResult, httpMethod, requestTime, getParamsStr, postParamsStr)
            log(method, "Exception: ${e.message} | $e")

            if(e.isNetworkError()){
                ApiResponse(
                    resultType = ResultType.ERROR,
                    data = null,
                    errorInfo = CommonError.NO_CONNECTION,
                    attempt = attempt
                )
            }else{
                ApiResponse(
                    resultType = ResultType.ERROR,
                    data = null,
                    errorInfo = CommonError.REQUEST_FAILED,
                    attempt = attempt
                )
            }
            
        }
    }


    /**
     * postParams depends only on its arguments and keeps no state.
     */
    companion object {
        /**
         * Builds the form body. Null fields are left out entirely rather than sent empty. The list
         * is sorted by key with plain string order, so with 11+ tests "dalroMex[10][slug]" sorts
         * before "dalroMex[2][slug]".
         */
        private fun postParams(
            params: PostAnalyticsRequest,
            dalroMex:  ArrayList<AbTest>,
            platform: String,
            appVersion: String
        ): List<Pair<String, String>> {
            // The fixed keys are added first, but the final sortedBy reorders every pair, so
            // insertion order never reaches the caller.
            return ArrayList<Pair<String, String>>().also { list ->
                list.add("platform" to platform.lowercase())
                list.add("appVersion" to appVersion)

                // Each test gets bracket-indexed keys from 0, e.g. dalroMex[0][uuid],
                // dalroMex[0][slug], dalroMex[0][version]. An empty list adds no dalroMex keys.
                dalroMex.forEachIndexed { index, abTest  ->
                    list.add("dalroMex[$index][uuid]" to abTest.uuid)
                    list.add("dalroMex[$index][slug]" to abTest.slug)
                    // version is sent in its toString form.
                    list.add("dalroMex[$index][version]" to abTest.version.toString())
                }
                // Values are turned into text with toString(), so a value that is present but
                // empty is still sent as an empty field.
                params.clientUuid?.let {list.add("clientUuid" to it.toString())}
                params.sessionUuid?.let {list.add("sessionUuid" to it.toString())}
                params.abTestUuid?.let {list.add("abTestUuid" to it.toString())}
                params.regionUuid?.let {list.add("regionUuid" to it.toString())}
                params.applicationUuid?.let {list.add("applicationUuid" to it.toString())}
                params.platformUuid?.let {list.add("platformUuid" to it.toString())}
                params.advertId?.let {list.add("advertId" to it.toString())}
                params.amDeviceId?.let {list.add("amDeviceId" to it.toString())}
                // A null query adds no query[...] keys. Otherwise each non-null field gets its own
                // bracketed key with a snake_case name, such as query[utm_source].
                params.query?.let {
                    it.utmSource?.let {m -> list.add("query[utm_source]" to m.toString())}
                    it.utmCampaign?.let {m -> list.add("query[utm_campaign]" to m.toString())}
                    it.utmMedium?.let {m -> list.add("query[utm_medium]" to m.toString())}
                    it.utmContent?.let {m -> list.add("query[utm_content]" to m.toString())}
                    it.utmTerm?.let {m -> list.add("query[utm_term]" to m.toString())}
                    it.advcake?.let {m -> list.add("query[advcake]" to m.toString())}
                    it.referer?.let {m -> list.add("query[referer]" to m.toString())}
                }



            }.sortedBy { it.first }
        }
    }
}
