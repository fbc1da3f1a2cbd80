/*
 * Sends three account calls to the booking API: registering an email, sending an activation mail
 * again, and finishing registration with a password and device identifiers. All three follow the
 * same pipeline. They build sorted common query parameters and POST parameters, sign both lists,
 * and send the POST through RequestRetry. They then log the outcome and turn the HTTP status and
 * JSON envelope into an ApiResponse. Exceptions are never rethrown; each catch branch turns them
 * into an error ApiResponse that still carries the attempt count reached so far.
 */
package app.auth2

import apiresponses.BaseResponseDto
import app.auth.api.AuthDataDto
import app.auth.api.RegisterDto
import app.network.RequestRetry
import commonparams.commonParams
import errormapping.errorFromMessage
import http.RequestMethod
import http.StatusCode
import io.ktor.client.HttpClient
import httpstatus.isSuccess
import kotlinx.serialization.SerializationException
import network.ApiResponse
import app.request.AppType
import app.request.CommonError
import network.ResponseParseError
import app.request.ResultType
import app.request.TimedOutError
import network.networkJson
import paramfactory.requestParam
import paramlists.sortParams
import parsing.ResponseParsing
import app.request2.BaseApiRepository
import requesthelpers.RequestHelpers
import ru.zalrorio.core_network.AndroidSignatureProvider
import timestamps.Timestamp
import java.net.SocketTimeoutException
import java.time.Clock
import kotlin.reflect.typeOf
import kotlinx.serialization.serializer

/**
 * Extends BaseApiRepository and passes it the HTTP client and signature provider. Helpers called
 * here but not defined in this class (postRequest, readBody, retryRequest, log, logErrorResponse,
 * reportUnauthorized) are reached through that base or its scope.
 */
class AuthNetworkClient(
    httpClient: HttpClient,
    signatureProvider: AndroidSignatureProvider
) : BaseApiRepository(httpClient, signatureProvider) {

    /**
     * Registers an email address and returns a RegisterDto. The envelope's data is decoded into
     * RegisterDto on both the success and the error path, so a failed registration can still carry
     * a partial RegisterDto.
     */
    suspend fun register(
        email: String,
        sessionId: String,
        deviceId: String,
        appVersion: String,
        osName: String,
        androidId: String,
        atpHash: String
    ): ApiResponse<RegisterDto> {
        // The query string comes only from the common session and device parameters; the email
        // goes in the POST body instead.
        val getParams = sortParams(commonParams(sessionId, deviceId, appVersion, osName, androidId))
        val postParams = listOf(requestParam(email, "email")).sortedBy { it.first }
        // Built from osName and appVersion, so osName "android" with appVersion "5.2" sends the
        // header value "android/5.2".
        val headers = mapOf("X-APP-VERSION" to "$osName/$appVersion")
        val name = "register"
        val successType = typeOf<RegisterDto>()
        // errorType is the same type as successType, so an error envelope's data is decoded with
        // the RegisterDto serializer too.
        val errorType = typeOf<RegisterDto>()
        // The same sorted getParams and postParams lists are passed both to getSignature and to
        // postRequest, so the signed values match the values sent.
        val sign = signatureProvider.getSignature(getParams, postParams, atpHash)
        val method = RequestMethod.Post
        // Used only for logging: params a=1 and b=2 with signature S give "a=1&b=2&sign=S".
        // postRequest receives sign as its own argument.
        val getString = getParams.joinToString("&") { (key, value) -> "$key=$value" } + "&sign=" + sign
        val postString = postParams.joinToString("&") { (key, value) -> "$key=$value" }
        val url = "https://mobile.booking.example/api/v12/register/"
        log("NETWORK REQUEST $name", url)
        // Filled by the retry lambda through readBody. If an exception occurs before any body is
        // read, the logs and ResponseParseError carry an empty string.
        var responseBody = ""
        val startTime = Timestamp(Clock.systemUTC().instant()).toEpochMillis()
        // Stays 1 until a response arrives. A timeout or other failure before any response is
        // therefore logged by logErrorResponse with code 1, not a real HTTP status.
        var code = 1
        // Stays 0 if RequestRetry.retry throws, because it is only assigned from the destructured
        // result.
        var attempts = 0

        try {
            // Receives 3, a lambda that issues the signed POST, and a lambda that stores the body
            // in responseBody before asking retryRequest about the response. The result is
            // destructured into the final response and a retry count.
            val (response, retries) = RequestRetry.retry(
                3,
                { postRequest(url, getParams, sign, postParams, headers) },
                { responseBody = readBody(it); retryRequest(it) }
            )
            attempts = retries
            // This requestTime exists only inside the try block, so each catch branch recomputes
            // the elapsed time from startTime itself.
            val requestTime = Timestamp(Clock.systemUTC().instant()).toEpochMillis() - startTime
            code = response.status.value
            log(
                "NETWORK RESPONSE $name",
                "url: $url | code: $code | requestTime: $requestTime | get $getString | post  $postString | body $responseBody"
            )

            // For a success status, the body is parsed as a BaseResponseDto envelope, and the
            // envelope's success flag, not the status code, picks the result type.
            if (response.status.isSuccess()) {
                val wrapper = networkJson.decodeFromString(BaseResponseDto.serializer(), responseBody)
                if (wrapper.success) {
                    val serializer = networkJson.serializersModule.serializer(successType)
                    // serializer(successType) yields an untyped serializer, hence the cast. A
                    // missing data field gives null data, not an exception.
                    val data = wrapper.data?.let { networkJson.decodeFromJsonElement(serializer, it) as RegisterDto }
                    return ApiResponse(attempts, data)
                }
                val serializer = networkJson.serializersModule.serializer(errorType)
                val data = wrapper.data?.let { networkJson.decodeFromJsonElement(serializer, it) as RegisterDto }
                // A success status whose envelope says success=false becomes ResultType.ERROR. The
                // error comes from errorFromMessage, which receives an empty string when message
                // is null.
                return ApiResponse(ResultType.ERROR, data, errorFromMessage(wrapper.message ?: ""), attempts)
            }

            // Every status that is not a success is logged in full before it is mapped to an
            // error.
            logErrorResponse(url, code, responseBody, method, requestTime, getString, postString)
            val status = response.status
            // Fixed mapping: 429 gives TOO_MANY_REQUESTS, 401 gives UNAUTHORIZED (after
            // reportUnauthorized), 400 and 404 give CLIENT_ERROR, and 500, 502 and 503 give
            // SERVER_ERROR. None of these cases parses the body.
            if (status == StatusCode.TooManyRequests) {
                return ApiResponse(ResultType.ERROR, null, CommonError.TOO_MANY_REQUESTS, attempts)
            }
            if (status == StatusCode.Unauthorized) {
                reportUnauthorized(url, method, getString, postString)
                return ApiResponse(ResultType.ERROR, null, CommonError.UNAUTHORIZED, attempts)
            }
            if (status == StatusCode.BadRequest || status == StatusCode.NotFound) {
                return ApiResponse(ResultType.ERROR, null, CommonError.CLIENT_ERROR, attempts)
            }
            if (status == StatusCode.InternalServerError ||
                status == StatusCode.BadGateway ||
                status == StatusCode.ServiceUnavailable
            ) {
                return ApiResponse(ResultType.ERROR, null, CommonError.SERVER_ERROR, attempts)
            }

            // Any other status, for example 403 or 409, falls through to envelope parsing. A 409
            // whose body says success=true is therefore returned as a success.
            val wrapper = networkJson.decodeFromString(BaseResponseDto.serializer(), responseBody)
            if (wrapper.success) {
                val serializer = networkJson.serializersModule.serializer(successType)
                val data = wrapper.data?.let { networkJson.decodeFromJsonElement(serializer, it) as RegisterDto }
                return ApiResponse(attempts, data)
            }
            val serializer = networkJson.serializersModule.serializer(errorType)
            val data = wrapper.data?.let { networkJson.decodeFromJsonElement(serializer, it) as RegisterDto }
            return ApiResponse(ResultType.ERROR, data, errorFromMessage(wrapper.message ?: ""), attempts)
        } catch (e: SocketTimeoutException) {
            val requestTime = Timestamp(Clock.systemUTC().instant()).toEpochMillis() - startTime
            logErrorResponse(url, code, responseBody, method, requestTime, getString, postString)
            log(name, "SocketTimeoutException: ${e.message}")
            return ApiResponse(ResultType.ERROR, null, TimedOutError(url), attempts)
        } catch (e: SerializationException) {
            log(name, "SerializationException: ${e.message}")
            return ApiResponse(ResultType.ERROR, null, ResponseParseError(ResponseParsing, responseBody, url), attempts)
        } catch (e: IllegalArgumentException) {
            // Any other IllegalArgumentException raised in the try block is also reported as a
            // response parse error.
            log(name, "IllegalArgumentException: ${e.message}")
            return ApiResponse(ResultType.ERROR, null, ResponseParseError(ResponseParsing, responseBody, url), attempts)
        } catch (e: Exception) {
            val requestTime = Timestamp(Clock.systemUTC().instant()).toEpochMillis() - startTime
            logErrorResponse(url, code, responseBody, method, requestTime, getString, postString)
            // logAndCheckException logs the exception and decides the category: true gives
            // CONNECTION_ERROR, false gives REQUEST_FAILED.
            if (RequestHelpers.logAndCheckException(e, StringBuilder("Exception: "), " | ", name, e)) {
                return ApiResponse(ResultType.ERROR, null, CommonError.CONNECTION_ERROR, attempts)
            }
            return ApiResponse(ResultType.ERROR, null, CommonError.REQUEST_FAILED, attempts)
        }
    }

    /**
     * Asks the server to send an activation mail to the email, using the same parameters and
     * pipeline as register. Only the outcome matters, so the result type is Unit.
     */
    suspend fun sendActivationMail(
        email: String,
        sessionId: String,
        deviceId: String,
        appVersion: String,
        osName: String,
        androidId: String,
        atpHash: String
    ): ApiResponse<Unit> {
        val getParams = sortParams(commonParams(sessionId, deviceId, appVersion, osName, androidId))
        // One email parameter, sorted the same way as in register, so it forms the whole POST body
        // that getSignature signs.
        val postParams = listOf(requestParam(email, "email")).sortedBy { it.first }
        val headers = mapOf("X-APP-VERSION" to "$osName/$appVersion")
        val name = "sendActivationMail"
        // Envelope data, when present, is decoded with the Unit serializer, so a caller gets
        // either Unit or null as data.
        val successType = typeOf<Unit>()
        val errorType = typeOf<Unit>()
        val sign = signatureProvider.getSignature(getParams, postParams, atpHash)
        val method = RequestMethod.Post
        val getString = getParams.joinToString("&") { (key, value) -> "$key=$value" } + "&sign=" + sign
        val postString = postParams.joinToString("&") { (key, value) -> "$key=$value" }
        val url = "https://mobile.booking.example/api/v12/sendActivationMail/"
        log("NETWORK REQUEST $name", url)
        var responseBody = ""
        val startTime = Timestamp(Clock.systemUTC().instant()).toEpochMillis()
        var code = 1
        var attempts = 0

        try {
            // Same retry contract as in register: responseBody is reassigned on every body read,
            // so logs show the last body read.
            val (response, retries) = RequestRetry.retry(
                3,
                { postRequest(url, getParams, sign, postParams, headers) },
                { responseBody = readBody(it); retryRequest(it) }
            )
            attempts = retries
            val requestTime = Timestamp(Clock.systemUTC().instant()).toEpochMillis() - startTime
            code = response.status.value
            log(
                "NETWORK RESPONSE $name",
                "url: $url | code: $code | requestTime: $requestTime | get $getString | post  $postString | body $responseBody"
            )

            // A success status with success=false still returns ResultType.ERROR, with an error
            // taken from the server message.
            if (response.status.isSuccess()) {
                val wrapper = networkJson.decodeFromString(BaseResponseDto.serializer(), responseBody)
                if (wrapper.success) {
                    val serializer = networkJson.serializersModule.serializer(successType)
                    val data = wrapper.data?.let { networkJson.decodeFromJsonElement(serializer, it) as Unit }
                    return ApiResponse(attempts, data)
                }
                val serializer = networkJson.serializersModule.serializer(errorType)
                val data = wrapper.data?.let { networkJson.decodeFromJsonElement(serializer, it) as Unit }
                return ApiResponse(ResultType.ERROR, data, errorFromMessage(wrapper.message ?: ""), attempts)
            }

            // Runs only for statuses that are not a success; successful responses are logged just
            // once above.
            logErrorResponse(url, code, responseBody, method, requestTime, getString, postString)
            val status = response.status
            if (status == StatusCode.TooManyRequests) {
                return ApiResponse(ResultType.ERROR, null, CommonError.TOO_MANY_REQUESTS, attempts)
            }
            if (status == StatusCode.Unauthorized) {
                reportUnauthorized(url, method, getString, postString)
                return ApiResponse(ResultType.ERROR, null, CommonError.UNAUTHORIZED, attempts)
            }
            if (status == StatusCode.BadRequest || status == StatusCode.NotFound) {
                return ApiResponse(ResultType.ERROR, null, CommonError.CLIENT_ERROR, attempts)
            }
            if (status == StatusCode.InternalServerError ||
                status == StatusCode.BadGateway ||
                status == StatusCode.ServiceUnavailable
            ) {
                return ApiResponse(ResultType.ERROR, null, CommonError.SERVER_ERROR, attempts)
            }

            // Envelope parsing for statuses outside the explicit mapping, identical to the
            // success-status branch.
            val wrapper = networkJson.decodeFromString(BaseResponseDto.serializer(), responseBody)
            if (wrapper.success) {
                val serializer = networkJson.serializersModule.serializer(successType)
                val data = wrapper.data?.let { networkJson.decodeFromJsonElement(serializer, it) as Unit }
                return ApiResponse(attempts, data)
            }
            val serializer = networkJson.serializersModule.serializer(errorType)
            val data = wrapper.data?.let { networkJson.decodeFromJsonElement(serializer, it) as Unit }
            return ApiResponse(ResultType.ERROR, data, errorFromMessage(wrapper.message ?: ""), attempts)
        } catch (e: SocketTimeoutException) {
            // Elapsed time is measured up to the timeout, while code keeps whatever value it held
            // when the timeout was thrown.
            val requestTime = Timestamp(Clock.systemUTC().instant()).toEpochMillis() - startTime
            logErrorResponse(url, code, responseBody, method, requestTime, getString, postString)
            log(name, "SocketTimeoutException: ${e.message}")
            return ApiResponse(ResultType.ERROR, null, TimedOutError(url), attempts)
        } catch (e: SerializationException) {
            log(name, "SerializationException: ${e.message}")
            return ApiResponse(ResultType.ERROR, null, ResponseParseError(ResponseParsing, responseBody, url), attempts)
        } catch (e: IllegalArgumentException) {
            log(name, "IllegalArgumentException: ${e.message}")
            return ApiResponse(ResultType.ERROR, null, ResponseParseError(ResponseParsing, responseBody, url), attempts)
        } catch (e: Exception) {
            val requestTime = Timestamp(Clock.systemUTC().instant()).toEpochMillis() - startTime
            logErrorResponse(url, code, responseBody, method, requestTime, getString, postString)
            // Separates connection-type failures from other unexpected exceptions through
            // RequestHelpers.
            if (RequestHelpers.logAndCheckException(e, StringBuilder("Exception: "), " | ", name, e)) {
                return ApiResponse(ResultType.ERROR, null, CommonError.CONNECTION_ERROR, attempts)
            }
            return ApiResponse(ResultType.ERROR, null, CommonError.REQUEST_FAILED, attempts)
        }
    }

    /**
     * Completes registration with the email and the password entered twice, returning AuthDataDto.
     * androidId goes into the POST body, while androidId1 feeds the common query parameters.
     */
    suspend fun finishRegistration(
        email: String,
        password: String,
        rePassword: String,
        androidId: String,
        advertId: String,
        sessionId: String,
        deviceId: String,
        appVersion: String,
        osName: String,
        androidId1: String,
        atpHash: String
    ): ApiResponse<AuthDataDto> {
        // Mutable because the device identifier fields depend on osName.
        val params = mutableListOf(
            requestParam(email, "email"),
            requestParam(password, "password"),
            requestParam(rePassword, "rePassword")
        )

        val androidType = AppType.Android

        // Only the exact string "android" takes this branch. Any other value, including "Android",
        // takes the else branch and sends only advertisingIdentifier.
        if (osName == "android") {
            params.add(requestParam(androidId, "androidId"))
            params.add(requestParam(advertId, "advertId"))
        } else {
            // For osName "ios", the POST body holds email, password, rePassword and
            // advertisingIdentifier, and no androidId.
            params.add(requestParam(advertId, "advertisingIdentifier"))
        }

        val getParams = sortParams(commonParams(sessionId, deviceId, appVersion, osName, androidId1))
        // Unlike the single-field calls, these are sorted with sortParams, so the signature and
        // the body see the same order.
        val postParams = sortParams(params)
        val headers = mapOf("X-APP-VERSION" to "$osName/$appVersion")
        val name = "finishRegistration"
        val successType = typeOf<AuthDataDto>()
        val errorType = typeOf<AuthDataDto>()
        val sign = signatureProvider.getSignature(getParams, postParams, atpHash)
        val method = RequestMethod.Post
        val getString = getParams.joinToString("&") { (key, value) -> "$key=$value" } + "&sign=" + sign
        // Only used for logging, so the password values are masked
        val postString = postParams.joinToString("&") { (key, value) ->
            if (key == "password" || key == "rePassword") "$key=***" else "$key=$value"
        }
        val url = "https://mobile.booking.example/api/v12/finishRegister/"
        // Only the URL is logged before sending; the full parameters appear in the response log,
        // with the passwords masked in postString.
        log("NETWORK REQUEST $name", url)
        var responseBody = ""
        val startTime = Timestamp(Clock.systemUTC().instant()).toEpochMillis()
        var code = 1
        var attempts = 0

        try {
            // Same three-argument retry call as the other methods.
            val (response, retries) = RequestRetry.retry(
                3,
                { postRequest(url, getParams, sign, postParams, headers) },
                { responseBody = readBody(it); retryRequest(it) }
            )
            attempts = retries
            // Measured after all retries, so it covers every attempt plus the wait between them,
            // not just the last request.
            val requestTime = Timestamp(Clock.systemUTC().instant()).toEpochMillis() - startTime
            code = response.status.value
            log(
                "NETWORK RESPONSE $name",
                "url: $url | code: $code | requestTime: $requestTime | get $getString | post  $postString | body $responseBody"
            )

            // A success envelope decodes data into AuthDataDto; any decode failure ends in the
            // SerializationException branch below.
            if (response.status.isSuccess()) {
                val wrapper = networkJson.decodeFromString(BaseResponseDto.serializer(), responseBody)
                if (wrapper.success) {
                    val serializer = networkJson.serializersModule.serializer(successType)
                    val data = wrapper.data?.let { networkJson.decodeFromJsonElement(serializer, it) as AuthDataDto }
                    return ApiResponse(attempts, data)
                }
                val serializer = networkJson.serializersModule.serializer(errorType)
                val data = wrapper.data?.let { networkJson.decodeFromJsonElement(serializer, it) as AuthDataDto }
                return ApiResponse(ResultType.ERROR, data, errorFromMessage(wrapper.message ?: ""), attempts)
            }

            // getString is logged as built, including the signature; only postString has the
            // passwords masked.
            logErrorResponse(url, code, responseBody, method, requestTime, getString, postString)
            val status = response.status
            if (status == StatusCode.TooManyRequests) {
                return ApiResponse(ResultType.ERROR, null, CommonError.TOO_MANY_REQUESTS, attempts)
            }
            if (status == StatusCode.Unauthorized) {
                reportUnauthorized(url, method, getString, postString)
                // 401 is the only status that triggers reportUnauthorized before returning.
                return ApiResponse(ResultType.ERROR, null, CommonError.UNAUTHORIZED, attempts)
            }
            if (status == StatusCode.BadRequest || status == StatusCode.NotFound) {
                return ApiResponse(ResultType.ERROR, null, CommonError.CLIENT_ERROR, attempts)
            }
            if (status == StatusCode.InternalServerError ||
                status == StatusCode.BadGateway ||
                status == StatusCode.ServiceUnavailable
            ) {
                return ApiResponse(ResultType.ERROR, null, CommonError.SERVER_ERROR, attempts)
            }

            // Statuses outside the mapped set, such as 403, still get their body decoded, and
            // success=true yields a success response.
            val wrapper = networkJson.decodeFromString(BaseResponseDto.serializer(), responseBody)
            if (wrapper.success) {
                val serializer = networkJson.serializersModule.serializer(successType)
                val data = wrapper.data?.let { networkJson.decodeFromJsonElement(serializer, it) as AuthDataDto }
                return ApiResponse(attempts, data)
            }
            val serializer = networkJson.serializersModule.serializer(errorType)
            val data = wrapper.data?.let { networkJson.decodeFromJsonElement(serializer, it) as AuthDataDto }
            return ApiResponse(ResultType.ERROR, data, errorFromMessage(wrapper.message ?: ""), attempts)
        } catch (e: SocketTimeoutException) {
            // Also reached if the timeout occurs while readBody is running, in which case
            // responseBody may still be empty.
            val requestTime = Timestamp(Clock.systemUTC().instant()).toEpochMillis() - startTime
            logErrorResponse(url, code, responseBody, method, requestTime, getString, postString)
            log(name, "SocketTimeoutException: ${e.message}")
            return ApiResponse(ResultType.ERROR, null, TimedOutError(url), attempts)
        } catch (e: SerializationException) {
            log(name, "SerializationException: ${e.message}")
            return ApiResponse(ResultType.ERROR, null, ResponseParseError(ResponseParsing, responseBody, url), attempts)
        } catch (e: IllegalArgumentException) {
            log(name, "IllegalArgumentException: ${e.message}")
            return ApiResponse(ResultType.ERROR, null, ResponseParseError(ResponseParsing, responseBody, url), attempts)
        } catch (e: Exception) {
            val requestTime = Timestamp(Clock.systemUTC().instant()).toEpochMillis() - startTime
            logErrorResponse(url, code, responseBody, method, requestTime, getString, postString)
            // attempts is 0 here when the failure came from RequestRetry.retry itself, because it
            // never returned a count.
            if (RequestHelpers.logAndCheckException(e, StringBuilder("Exception: "), " | ", name, e)) {
                return ApiResponse(ResultType.ERROR, null, CommonError.CONNECTION_ERROR, attempts)
            }
            return ApiResponse(ResultType.ERROR, null, CommonError.REQUEST_FAILED, attempts)
        }
    }
}
