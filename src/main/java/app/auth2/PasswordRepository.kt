/*
 * Sends a signed password-change request for an email and turns the outcome into an
 * ApiResponse<AuthDataDTO>. Session parameters are signed once, together with the email pair and
 * the token. The session parameters and the signature travel in the query, and the email travels
 * in the form body. The call goes through RequestRetry.retry, and the last response body read is
 * kept for both logging and decoding. Listed HTTP failures map to CommonError values, and other
 * responses are decoded from a BaseResponseDto envelope. Caught exceptions map to timeout, parse,
 * connection or unexpected errors, and each result carries the attempt count.
 */
package app.auth2

import app.crashreporting.CrashReporter
import errors.mapServerError
import http.StatusCodes
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.headers
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.Parameters
import io.ktor.http.isSuccess
import kotlinx.datetime.Clock
import kotlinx.serialization.SerializationException
import kotlinx.serialization.serializer
import logging.NetworkLogging
import models.AuthDataDTO
import app.request2.BaseApiRepository
import request.ApiResponse
import app.request.CommonError
import app.request.ErrorInfo2
import app.request.ResultType
import app.request.TimedOutError
import request.networkJson
import dto.BaseResponseDto
import ru.zalrorio.core_network.AndroidSignatureProvider
import util.AppUtils
import java.net.SocketTimeoutException
import kotlin.reflect.typeOf

class PasswordRepository(
    httpClient: HttpClient,
    signatureProvider: AndroidSignatureProvider
) : BaseApiRepository(httpClient, signatureProvider) {

    suspend fun requestPasswordChange(
        email: String,
        deviceId: String,
        appVersion: String,
        platform: String,
        lang: String,
        locale: String,
        token: String
    ): ApiResponse<AuthDataDTO> {
        val requestId = "forgotPassword"
        val url = "https://mobile.tours.example/api/v12/changePasswordRequest/"

        // toList keeps the session parameters in one order, and that same list is used for
        // signing, the query and the log string.
        val signParams = AppUtils.buildSessionEvents(deviceId, appVersion, platform, lang, locale).toList()
        val paramsWithEmail = listOf("email" to email)
        // For lang "en" and platform "android" the header value is "en/android".
        val headersMap = mapOf("X-APP-VERSION" to "$lang/$platform")
        // The signature is computed once here and reused on every retry attempt.
        val signature = signatureProvider.sign(signParams, paramsWithEmail, token)
        val requestMethod = HttpMethod.Post

        // These strings are built only for logs and reports, and their values are not URL-encoded.
        // For pairs (a,1),(b,2) and signature s, get is "a=1&b=2&sign=s".
        val get = signParams.joinToString("&") { (key, value) -> "$key=$value" } + "&sign=" + signature
        val post = paramsWithEmail.joinToString("&") { (key, value) -> "$key=$value" }

        logMessage("NETWORK REQUEST $requestId", url)
        // The second retry lambda fills this with the body text. It stays empty if an exception
        // comes before any response is read.
        var logResponseBody = ""

        val startTime = Clock.System.now().toEpochMilliseconds()

        // This stays 1 if an exception occurs before a response status is read, and that value is
        // what the timeout and generic catches report.
        var statusCode = 1
        // This stays 0 when retry throws, because the assignment after the call is never reached.
        var attempts = 0

        try {
            // Executes the request with retries; the second lambda keeps the response body for logging
            val (apiResponse, retries) = app.network.RequestRetry.retry(
                3,
                {
                    // A fresh builder is made on each attempt, so a retried request does not reuse
                    // an already executed builder.
                    val request = HttpRequestBuilder().apply {
                        url(url)
                        method = requestMethod
                        url {
                            signParams.forEach { (key, value) -> parameters.append(key, value) }
                            parameters.append("sign", signature)
                        }
                        setBody(FormDataContent(Parameters.build {
                            paramsWithEmail.forEach { (key, value) -> append(key, value) }
                        }))
                        headers { headersMap.forEach { (key, value) -> append(key, value) } }
                    }
                    HttpStatement(request, primaryDependency as HttpClient).execute()
                },
                { response: HttpResponse ->
                    logResponseBody = response.bodyAsText(); retryRequest(response)
                }
            )
            attempts = retries

            // startTime was taken before retry, so this duration includes every attempt.
            val requestTime = Clock.System.now().toEpochMilliseconds() - startTime
            statusCode = apiResponse.status.value

            val result2 = "url: $url | code: $statusCode | requestTime: $requestTime | get $get | post  $post | body $logResponseBody"
            logMessage("NETWORK RESPONSE $requestId", result2)

            // Statuses that fail but are not listed in the when, for example 409, fall through and
            // are decoded as an envelope below.
            if (!apiResponse.status.isSuccess()) {
                reportRequestEvent(url, statusCode, logResponseBody, requestMethod, requestTime, get, post)
                when (apiResponse.status) {
                    StatusCodes.unauthorized() -> {
                        return ApiResponse(ResultType.ERROR, null, CommonError.UNAUTHORIZED, attempts)
                    }

                    StatusCodes.forbidden() -> {
                        reportError403(url, requestMethod, get, post)
                        return ApiResponse(ResultType.ERROR, null, CommonError.FORBIDDEN, attempts)
                    }

                    StatusCodes.badRequest(), StatusCodes.notFound() -> {
                        return ApiResponse(ResultType.ERROR, null, CommonError.CLIENT_ERROR, attempts)
                    }

                    StatusCodes.internalServerError(), StatusCodes.badGateway(), StatusCodes.serviceUnavailable() -> {
                        return ApiResponse(ResultType.ERROR, null, CommonError.SERVER_ERROR, attempts)
                    }
                }
            }

            // The body is decoded from the saved text rather than read from the response again. A
            // malformed body throws SerializationException and reaches the catch below.
            val baseResponse = networkJson.decodeFromString(BaseResponseDto.serializer(), logResponseBody)
            // data is null when the envelope carries no data. A shape mismatch throws and is
            // caught as a serialization error.
            val data = baseResponse.data?.let {
                networkJson.decodeFromJsonElement(
                    networkJson.serializersModule.serializer(typeOf<AuthDataDTO>()),
                    it
                ) as AuthDataDTO
            }
            if (baseResponse.success) {
                return ApiResponse(attempts, data)
            }
            // A body that reports failure still returns any decoded data, and a null message is
            // mapped as an empty string.
            return ApiResponse(ResultType.ERROR, data, mapServerError(baseResponse.message ?: ""), attempts)
        } catch (e: SocketTimeoutException) {
            val requestTime = Clock.System.now().toEpochMilliseconds() - startTime
            reportRequestEvent(url, statusCode, logResponseBody, requestMethod, requestTime, get, post)
            logMessage(requestId, "SocketTimeoutException: ${e.message}")
            return ApiResponse(ResultType.ERROR, null, TimedOutError(url), attempts)
        } catch (e: SerializationException) {
            // SerializationException extends IllegalArgumentException, so this catch must stay
            // before the next one. Parse failures are only logged and are not reported as request
            // events.
            logMessage(requestId, "SerializationException: ${e.message}")
            return ApiResponse(
                ResultType.ERROR,
                null,
                ErrorInfo2(CrashReporter, logResponseBody, url),
                attempts
            )
        } catch (e: IllegalArgumentException) {
            // This catch takes argument errors that are not serialization errors and returns the
            // same ErrorInfo2 result without a request report.
            logMessage(requestId, "IllegalArgumentException: ${e.message}")
            return ApiResponse(
                ResultType.ERROR,
                null,
                ErrorInfo2(CrashReporter, logResponseBody, url),
                attempts
            )
        } catch (e: Exception) {
            // This catch takes every remaining exception and reports it with whatever status code
            // and body were captured so far.
            val requestTime = Clock.System.now().toEpochMilliseconds() - startTime
            reportRequestEvent(url, statusCode, logResponseBody, requestMethod, requestTime, get, post)

            // A true result from NetworkLogging.logAndCheck marks the failure as NO_CONNECTION,
            // and any other result marks it as UNEXPECTED.
            if (NetworkLogging.logAndCheck(e, StringBuilder("Exception: "), " | ", requestId, e)) {
                return ApiResponse(ResultType.ERROR, null, CommonError.NO_CONNECTION, attempts)
            } else {
                return ApiResponse(ResultType.ERROR, null, CommonError.UNEXPECTED, attempts)
            }
        }
    }
}
