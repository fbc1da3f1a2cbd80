package app.quote2

import app.request.BaseResult
import app.request2.BaseApiRepository
import app.request2.Requests
import app.network.RequestRetry
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.client.request.setBody
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.URLBuilder
import kotlin.jvm.internal.Ref
import ru.zalrorio.core_network.AndroidSignatureProvider

/*
 * What the payment API client (PaymentApiClient) and its request steps call: the request helpers
 * under the names they import (CharAppender, AbstractUntypedDecoder, AppHelpers), the HTTP statuses
 * its replies are told apart by, and the request and retry steps of its six calls.
 */

/** The request helpers of the payment requests (see app.request2.Requests). */
object PaymentRequests {
    fun buildHeaders(platform: String, separator: Char, version: String, name: String): Map<String, String> =
        Requests.versionHeader(platform, separator, version, name)

    fun startRequestLog(tag: String, url: String): Ref.ObjectRef<String> = Requests.startLog(tag, url)

    fun buildTimeoutError(error: Throwable, prefix: StringBuilder, tag: String, url: String, level: String): BaseResult =
        Requests.timeout(error, prefix, tag, url, level)

    fun buildParseError(reason: Any?, body: String, url: String, level: String): BaseResult =
        Requests.parsing(reason, body, url, level)

    fun logAndCheckNoInternet(error: Throwable, prefix: StringBuilder, separator: String, tag: String, cause: Throwable): Boolean =
        Requests.noConnection(error, prefix, separator, tag, cause)

    /** The error a refused reply's message stands for. */
    fun parseCouponError(message: String): BaseResult = Requests.parseCouponError(message)

    /** The method the GET requests are reported under. */
    fun getDefaultVariant(): HttpMethod = HttpMethod.Get

    /** The method the POST requests are reported under. */
    fun getAlternateVariant(): HttpMethod = HttpMethod.Post

    /** A new request to the url (its method, query and headers are set by the caller). */
    fun curlRequest(url: String): HttpRequestBuilder = HttpRequestBuilder().apply { url(url) }

    fun newRequest(url: String): HttpRequestBuilder = curlRequest(url)
}

/* The shrunk request-builder calls of the request steps. */

/** Sets the request's method. */
fun HttpRequestBuilder.b(method: HttpMethod) {
    this.method = method
}

fun HttpRequestBuilder.setMethod(method: HttpMethod) {
    this.method = method
}

/** Fills the request's url (its query), as a url block does. */
fun HttpRequestBuilder.d(block: (URLBuilder, URLBuilder) -> Unit) {
    url { block(this, this) }
}

fun HttpRequestBuilder.configureUrl(block: (URLBuilder, URLBuilder) -> Unit) = d(block)

/** The method names the request steps read (see Tb.HttpNames). */
val HttpMethod.Companion.b: HttpMethod get() = HttpMethod.Get
val HttpMethod.Companion.c: HttpMethod get() = HttpMethod.Post

/** The status of a reply, under the name the retry steps read it by. */
fun HttpResponse.statusCode(): HttpStatusCode = status

/** The signature of a request whose post pairs are typed loosely (an empty body): their text. */
fun AndroidSignatureProvider.signRequest(getParams: List<Pair<String, String>>, postParams: List<Pair<String, Any>>, salt: String): String =
    signRequest(getParams, postParams.map { it.first to it.second.toString() }, salt)

/*
 * The retried calls of the request steps that are typed by their own classes: each runs the step
 * up to maxAttempts times while its retry step asks for another try.
 */

internal suspend fun RequestRetry.retry(maxAttempts: Int, block: FetchSbpPaymentStatus, shouldRetry: SbpStatusV4ResponseHandler): Pair<HttpResponse, Int> =
    RequestRetry.retry(maxAttempts, { block() as HttpResponse }, { shouldRetry(it) })

internal suspend fun RequestRetry.retry(maxAttempts: Int, block: SbpStatusRequest, shouldRetry: BankContainsCheck): Pair<HttpResponse, Int> =
    RequestRetry.retry(maxAttempts, { block() as HttpResponse }, { shouldRetry(it) })

internal suspend fun RequestRetry.retry(maxAttempts: Int, block: MakePaymentCall, shouldRetry: PaymentStatusFilter): Pair<HttpResponse, Int> =
    RequestRetry.retry(maxAttempts, { block() as HttpResponse }, { shouldRetry(it) })

/** Whether a reply calls for another try: a failed status outside the repository's no-retry list. */
private fun BaseApiRepository.shouldRetry(response: HttpResponse): Boolean =
    !PaymentStatusChecks.isSuccess(response.status) && response.status !in states

private object PaymentStatusChecks {
    fun isSuccess(status: HttpStatusCode): Boolean = status.value in 200..299
}

/**
 * A retry step: keeps the reply's body in [body] (the client logs and decodes it from there) and
 * asks for another try on a failed status outside the repository's no-retry list.
 */
open class ReplyRetryCheck(
    private val body: Ref.ObjectRef<String>,
    private val repository: BaseApiRepository,
) : suspend (HttpResponse) -> Boolean {
    override suspend fun invoke(response: HttpResponse): Boolean {
        body.element = response.readBodyText()
        return repository.shouldRetry(response)
    }
}

private suspend fun HttpResponse.readBodyText(): String = bodyAsText(Charsets.UTF_8)

/** The retry step of createSbpPaymentSession. */
class CreateSbpSessionResponseHandler(body: Ref.ObjectRef<String>, repository: PaymentApiClient, continuation: Any?) :
    ReplyRetryCheck(body, repository)

/** The retry step of getPaylateLinkForOrder. */
class PaylateLinkResponseHandler(body: Ref.ObjectRef<String>, repository: PaymentApiClient, continuation: Any?) :
    ReplyRetryCheck(body, repository)

/** The retry step of getSbpPaymentStatusV4. */
class SbpStatusV4ResponseHandler(body: Ref.ObjectRef<String>, repository: PaymentApiClient, continuation: Any?) :
    ReplyRetryCheck(body, repository)

/**
 * A request step: builds the signed request (the query pairs, then the signature as "sign"; the
 * post pairs as a form body), logs it as a curl line and sends it.
 */
open class SignedPaymentRequest(
    private val repository: BaseApiRepository,
    private val url: String,
    private val method: HttpMethod,
    private val tag: String,
    private val params: List<Pair<String, String>>,
    private val sign: String,
    private val body: List<Pair<String, String>>?,
    private val headers: Map<String, String>,
) : suspend () -> HttpResponse {
    override suspend fun invoke(): HttpResponse {
        val request = PaymentRequests.curlRequest(url)
        request.method = method
        request.url {
            params.forEach { parameters.append(it.first, it.second) }
            parameters.append("sign", sign)
        }
        if (body != null) {
            request.setBody(io.ktor.client.request.forms.FormDataContent(io.ktor.http.Parameters.build {
                body.forEach { append(it.first, it.second) }
            }))
        }
        headers.forEach { request.headers.append(it.key, it.value) }
        BaseApiRepository.logMessage("CURL $tag", BaseApiRepository.buildCurlCommand(request))
        return io.ktor.client.statement.HttpStatement(request, repository.httpClient).execute()
    }
}

/** The request step of createSbpPaymentSession: the order's SBP session (a POST). */
class CreateSbpSessionRequest(
    repository: PaymentApiClient,
    continuation: Any?,
    params: List<Pair<String, String>>,
    sign: String,
    body: List<Pair<String, String>>,
    headers: Map<String, String>,
) : SignedPaymentRequest(
    repository, "https://api-gateway.tours.example/mobile/payment/sbp/", HttpMethod.Post,
    "createSbpPaymentSession", params, sign, body, headers,
)

/** The request step of getSpbBanks: the banks of the fast-payment system (a GET). */
class SpbBanksRequest(
    repository: PaymentApiClient,
    continuation: Any?,
    params: List<Pair<String, String>>,
    sign: String,
    headers: Map<String, String>,
) : SignedPaymentRequest(
    repository, "https://api-gateway.company.example/mobile/sbp/banks/", HttpMethod.Get,
    "getSpbBanks", params, sign, null, headers,
)

/** The request step of getPaylateLinkForOrder: the order's PayLate application (a GET). */
class PaylateLinkRequest(
    repository: PaymentApiClient,
    continuation: Any?,
    params: List<Pair<String, String>>,
    sign: String,
    headers: Map<String, String>,
) : SignedPaymentRequest(
    repository, "https://mobile.booking-app.example/api/v12/getPaylateLinkForOrder/", HttpMethod.Get,
    "getPaylateLinkForOrder", params, sign, null, headers,
)

/** Whether a status is in the repository's no-retry list (its third dependency). */
internal operator fun Any.contains(status: HttpStatusCode): Boolean = (this as List<*>).contains(status)

/** Decodes the text with the deserializer, under the argument order the payment client passes. */
fun <T> kotlinx.serialization.json.Json.decodeFromString(string: String, deserializer: kotlinx.serialization.DeserializationStrategy<T>): T =
    decodeFromString(deserializer, string)
