/*
 * Sends the signed sign-in requests and the customer consents request through one shared helper,
 * signedAuthCall. AuthRemoteSource's three calls and CustomerConsentsLoader's consents GET each
 * build the session query pairs, their own form pairs, the X-APP-VERSION header from
 * versionHeader, the salt and a reply serializer, and then pass them to that helper. The helper
 * sorts and signs the pairs and sends them with retries. It then turns the HTTP status, the reply
 * envelope or a thrown exception into an ApiResponse that also carries the attempt count.
 */
package app.auth2

import app.advert.ApiUrls
import app.auth.api.AuthDataDTO
import app.auth.api.CustomerConsentsDTO
import app.request.ApiResponse
import app.request.CommonError
import app.request.ParseError
import app.request.ResponseEnvelope
import app.request.ResultType
import app.request.TimedOutError
import app.request.networkJson
import app.request.serverError
import app.request2.BaseApiRepository
import app.request2.Requests
import app.network.RequestRetry
import io.ktor.client.HttpClient
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonElement
import ru.zalrorio.core_network.AndroidSignatureProvider
import java.net.SocketTimeoutException

/** The request signature over the query and the form pairs, under the names the auth requests call. */
fun AndroidSignatureProvider.getSignature(getParams: List<Pair<String, String>>, postParams: List<Pair<String, String>>, salt: String): String =
    signRequest(getParams, postParams, salt)

/**
 * Works the same as getSignature: it passes its three arguments unchanged to signRequest, so both
 * names give the same signature for the same input.
 */
fun AndroidSignatureProvider.sign(getParams: List<Pair<String, String>>, postParams: List<Pair<String, String>>, salt: String): String =
    signRequest(getParams, postParams, salt)

/**
 * One signed auth request, in AuthNetworkClient's flow: the query and form pairs are sorted and
 * signed with the salt, sent up to three times, and the reply envelope's data is read with the
 * serializer; HTTP and envelope failures become error responses carrying the attempt count.
 */
internal suspend fun <T> BaseApiRepository.signedAuthCall(
    name: String,
    url: String,
    method: HttpMethod,
    query: List<Pair<String, String>>,
    form: List<Pair<String, String>>,
    headers: Map<String, String>,
    salt: String,
    serializer: KSerializer<T>,
): ApiResponse<T> {
    // The sorted lists, not the caller's, are both signed and sent, so the signature covers the
    // pairs in the order they go out. The form pairs are sorted too, even when they are empty, as
    // in the consents GET.
    val getParams = Requests.sorted(query)
    val postParams = Requests.sorted(form)
    val sign = signatureProvider.signRequest(getParams, postParams, salt)
    // These strings are used only for logs and for the unauthorized report. For query pairs key=k
    // and time=5 with sign abc, this gives key=k&time=5&sign=abc.
    val getString = getParams.joinToString("&") { (key, value) -> "$key=$value" } + "&sign=" + sign
    val postString = postParams.joinToString("&") { (key, value) -> "$key=$value" }
    BaseApiRepository.log("NETWORK REQUEST $name", url)
    // The retry check below fills this with the last response's body. It stays empty when no
    // response arrived, and the catch blocks then log it or put it in ParseError as empty.
    var responseBody = ""
    val startTime = System.currentTimeMillis()
    // Stays 1 until a response status is read, so the catch blocks log 1 when the failure came
    // before any reply.
    var code = 1
    // Set only after retry returns, so an exception thrown out of the retry leaves it at 0 in the
    // error response.
    var attempts = 0
    try {
        // Sends up to three times. The check lambda stores each response's body before asking
        // retryRequest about that response, so the attempt that ends the loop leaves its body in
        // responseBody.
        val (response, retries) = RequestRetry.retry<HttpResponse>(
            3,
            {
                // Only HttpMethod.Get takes the path that sends just the query. Every other method
                // goes to postRequest, which also sends the form pairs.
                if (method == HttpMethod.Get) executeGet(url, getParams, sign, headers)
                else postRequest(url, getParams, sign, postParams, headers)
            },
            { responseBody = readBody(it); retryRequest(it) }
        )
        attempts = retries
        // Measured from before the first attempt, so it includes the time of every retry.
        val requestTime = System.currentTimeMillis() - startTime
        code = response.status.value
        BaseApiRepository.log(
            "NETWORK RESPONSE $name",
            "url: $url | code: $code | requestTime: $requestTime | get $getString | post  $postString | body $responseBody"
        )
        // Statuses 429, 401, 400, 404, 500, 502 and 503 return mapped errors here. Any other
        // non-2xx status, for example 403, falls out of the when, and its body is decoded below as
        // an envelope, like a success reply.
        if (!response.status.isSuccess()) {
            logErrorResponse(url, code, responseBody, method, requestTime, getString, postString)
            when (response.status) {
                HttpStatusCode.TooManyRequests -> return ApiResponse(ResultType.ERROR, null, CommonError.TOO_MANY_REQUESTS, attempts)
                HttpStatusCode.Unauthorized -> {
                    // Reports the 401 with the URL, the method and the two log strings before
                    // returning the error.
                    BaseApiRepository.reportUnauthorized(url, method, getString, postString)
                    return ApiResponse(ResultType.ERROR, null, CommonError.UNAUTHORIZED, attempts)
                }
                HttpStatusCode.BadRequest, HttpStatusCode.NotFound ->
                    return ApiResponse(ResultType.ERROR, null, CommonError.CLIENT_ERROR, attempts)
                HttpStatusCode.InternalServerError, HttpStatusCode.BadGateway, HttpStatusCode.ServiceUnavailable ->
                    return ApiResponse(ResultType.ERROR, null, CommonError.SERVER_ERROR, attempts)
            }
        }
        // A body that is not a valid envelope throws here and ends up in a parse handler below as
        // a ParseError.
        val wrapper = networkJson.decodeFromString(ResponseEnvelope.serializer(), responseBody)
        // The data is decoded whether or not the envelope reports success, so an error response
        // can still carry it. A missing data element gives null.
        val data = wrapper.data?.let { networkJson.decodeFromJsonElement(serializer, it) }
        if (wrapper.success) {
            return ApiResponse(attempts, data)
        }
        // A failure envelope without a message becomes serverError with an empty string.
        return ApiResponse(ResultType.ERROR, data, serverError(wrapper.message ?: ""), attempts)
    } catch (e: SocketTimeoutException) {
        logErrorResponse(url, code, responseBody, method, System.currentTimeMillis() - startTime, getString, postString)
        BaseApiRepository.log(name, "SocketTimeoutException: ${e.message}")
        return ApiResponse(ResultType.ERROR, null, TimedOutError(url), attempts)
    } catch (e: SerializationException) {
        BaseApiRepository.log(name, "SerializationException: ${e.message}")
        return ApiResponse(ResultType.ERROR, null, ParseError(network.ResponseParsing, responseBody, url), attempts)
    } catch (e: IllegalArgumentException) {
        BaseApiRepository.log(name, "IllegalArgumentException: ${e.message}")
        return ApiResponse(ResultType.ERROR, null, ParseError(network.ResponseParsing, responseBody, url), attempts)
    } catch (e: Exception) {
        logErrorResponse(url, code, responseBody, method, System.currentTimeMillis() - startTime, getString, postString)
        // Requests.noConnection decides between a connection error and a general request failure
        // for anything the earlier handlers did not catch.
        if (Requests.noConnection(e, StringBuilder("Exception: "), " | ", name, e)) {
            return ApiResponse(ResultType.ERROR, null, CommonError.CONNECTION_ERROR, attempts)
        }
        return ApiResponse(ResultType.ERROR, null, CommonError.REQUEST_FAILED, attempts)
    }
}

/**
 * Joins the platform and the version code with a slash: system android with versionCode 512 gives
 * X-APP-VERSION android/512.
 */
private fun versionHeader(system: String, versionCode: String): Map<String, String> =
    mapOf("X-APP-VERSION" to "$system/$versionCode")

/**
 * The sign-in requests RegistrationRepository makes: login/, the push device of the signed-in
 * user, and the token refresh. Each takes the common query values (key, time, version code,
 * platform, user id) and the request salt (espresso).
 */
class AuthRemoteSource(
    httpClient: HttpClient,
    signatureProvider: AndroidSignatureProvider
) : BaseApiRepository(httpClient, signatureProvider) {

    /** login/: the e-mail and password, and the device ids (Android sends androidId and advertId). */
    suspend fun authorize(
        login: String,
        password: String,
        androidId: String,
        advertisingId: String,
        key: String,
        time: String,
        versionCode: String,
        system: String,
        browser: String,
        espresso: String
    ): ApiResponse<AuthDataDTO> = signedAuthCall<AuthDataDTO>(
        "authorize",
        ApiUrls.HOST + "/api/v12/login/",
        HttpMethod.Post,
        Requests.sessionParams(key, time, versionCode, system, browser),
        listOf("email" to login, "password" to password, "androidId" to androidId, "advertId" to advertisingId),
        versionHeader(system, versionCode),
        espresso,
        AuthDataDTO.serializer()
    )

    /** addSolmeRiaNotificationTarget/: the push token of this device, for the signed-in user (the JWT). */
    suspend fun addNotificationTarget(
        fcmToken: String,
        versionCode: String,
        key: String,
        time: String,
        system: String,
        browser: String,
        jwt: String,
        espresso: String
    ): ApiResponse<JsonElement> = signedAuthCall(
        "addNotificationTarget",
        ApiUrls.HOST + "/api/v12/addSolmeRiaNotificationTarget/",
        HttpMethod.Post,
        Requests.sessionParams(key, time, versionCode, system, browser),
        listOf("deviceToken" to fcmToken),
        versionHeader(system, versionCode) + ("Authorization" to "Bearer $jwt"),
        espresso,
        JsonElement.serializer()
    )

    /** refreshToken/: the stored JWT and refresh token for a new pair. */
    suspend fun refreshToken(
        jwt: String,
        refreshToken: String,
        key: String,
        time: String,
        versionCode: String,
        system: String,
        browser: String,
        espresso: String
    ): ApiResponse<AuthDataDTO> = signedAuthCall(
        "refreshToken",
        ApiUrls.HOST + "/api/v12/refreshToken/",
        HttpMethod.Post,
        Requests.sessionParams(key, time, versionCode, system, browser),
        listOf("jwt" to jwt, "refreshToken" to refreshToken),
        versionHeader(system, versionCode),
        espresso,
        AuthDataDTO.serializer()
    )
}

/** The customer consents request: whether the e-mail's owner agreed to marketing mail. */
class CustomerConsentsLoader(
    httpClient: HttpClient,
    signatureProvider: AndroidSignatureProvider
) : BaseApiRepository(httpClient, signatureProvider) {

    /** A GET of customer/consents for the login, with the common query values. */
    suspend fun fetchCustomerConsents(
        login: String,
        espresso: String,
        versionCode: String,
        key: String,
        time: String,
        system: String,
        browser: String
    ): ApiResponse<CustomerConsentsDTO> = signedAuthCall(
        "customerConsents",
        ApiUrls.GATEWAY + "/mobile/customer/consents/",
        HttpMethod.Get,
        Requests.sessionParams(key, time, versionCode, system, browser) + ("email" to login),
        emptyList(),
        versionHeader(system, versionCode),
        espresso,
        CustomerConsentsDTO.serializer()
    )
}
