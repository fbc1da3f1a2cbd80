/*
 * Holds three untyped slots whose meaning depends on the constructor: token store, settings and
 * context holder; a Room database, an in-use flag and a lazily compiled statement; or an HTTP
 * client, a signature provider and a status list. The HTTP helpers send signed GET and POST
 * requests, and retryRequest judges their responses against the list. acquireStatement and
 * releaseStatement share one compiled statement. The companion turns request outcomes into
 * analytics events and crash-reporter records, and prints requests as curl commands. Each accessor
 * casts, so it works only on an instance built with the matching constructor and otherwise throws
 * ClassCastException.
 */
package app.request2

import Bb.e_2
import Tb.r_2
import Tb.t_2
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.request.AppSettings
import app.analytics2.AppContextHolder
import app.analytics3.EventForwarder
import app.analytics3.ParamsEventForwarder
import app.auth5.TokenStore
import app.ui3.SetupFunction
import app.crashreporting.CrashReporter
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.FormDataContent
import io.ktor.http.content.TextContent
import ru.zalrorio.core_network.AndroidSignatureProvider
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import Tb.a
import Tb.c
import Tb.e
import Tb.h
import Tb.i
import Tb.j
import Tb.k
import io.ktor.client.request.forms.FormDataContent as RequestFormBody
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.parameters
import io.ktor.http.isSuccess

abstract class BaseApiRepository {

    /**
     * Depending on the constructor, this is the token store, the database or the HTTP client.
     */
    val primaryDependency: Any
    /**
     * Depending on the constructor, this is the settings, the shared statement's in-use flag or
     * the signature provider.
     */
    val secondaryDependency: Any
    /**
     * Depending on the constructor, this is the context holder, a Lazy of the shared statement or
     * the status list.
     */
    val mindboxBridge: Any

    /**
     * SuccessResultHandler casts the three slots back to exactly these types.
     */
    constructor(accountManager: TokenStore, sharedSettings: app.request.AppSettings, mindboxBridge: AppContextHolder) {
        this.primaryDependency = accountManager
        this.secondaryDependency = sharedSettings
        this.mindboxBridge = mindboxBridge
    }

    constructor(database: RoomDatabase) {
        this.primaryDependency = database
        // False means the shared statement is free for the next acquireStatement.
        this.secondaryDependency = AtomicBoolean(false)
        // The shared statement is compiled on first use.
        this.mindboxBridge = lazy { createStatement() }
    }

    constructor(httpClient: e_2, signatureProvider: AndroidSignatureProvider) {
        this.primaryDependency = httpClient
        this.secondaryDependency = signatureProvider
        // states and nonRetryableStatuses read this list back, and retryRequest never retries a
        // status that is in it.
        this.mindboxBridge = listOf(t_2.h, t_2.i, t_2.j, t_2.k)
    }

    /**
     * Subclasses built with the database constructor must override this, because createStatement
     * calls it and this default throws.
     */
    open fun createSql(): String = throw UnsupportedOperationException("no statement for this repository")

    fun getSignatureProvider(): AndroidSignatureProvider {
        return this.secondaryDependency as AndroidSignatureProvider
    }

    /** The same signature provider, under the names the request classes read. */
    fun signatureProvider(): AndroidSignatureProvider = getSignatureProvider()

    @get:JvmName("signatureProviderValue")
    val signatureProvider: AndroidSignatureProvider get() = getSignatureProvider()

    /** The HTTP client of a repository built with one. */
    @get:JvmName("httpClientValue")
    val httpClient: e_2 get() = this.primaryDependency as e_2

    /** The statuses a failed request is not retried on (the list the third constructor sets). */
    @Suppress("UNCHECKED_CAST")
    val states: List<HttpStatusCode> get() = this.mindboxBridge as List<HttpStatusCode>

    val nonRetryableStatuses: List<HttpStatusCode> get() = states

    suspend fun submitForm(url: String, getParams: List<Pair<String, String>>, sign: String, postParams: List<Pair<String, String>>, headers: Map<String, String>): HttpResponse =
        postRequest(url, getParams, sign, postParams, headers)

    /** The request event of this repository, under the names the request classes use. */
    fun reportRequestEvent(baseUrl: String, statusCode: Int, responseBody: String, method: r_2, responseTimeMs: Long, getParams: String, postParams: String) =
        reportRequestEvent(this, baseUrl, statusCode, responseBody, method, responseTimeMs, getParams, postParams)

    /**
     * This method and the three after it each pass straight to the companion's reportRequestEvent,
     * with this repository as source; only the names differ.
     */
    fun logResponse(baseUrl: String, statusCode: Int, responseBody: String, method: r_2, responseTimeMs: Long, getParams: String, postParams: String) =
        reportRequestEvent(this, baseUrl, statusCode, responseBody, method, responseTimeMs, getParams, postParams)

    fun logErrorResponse(baseUrl: String, statusCode: Int, responseBody: String, method: r_2, responseTimeMs: Long, getParams: String, postParams: String) =
        reportRequestEvent(this, baseUrl, statusCode, responseBody, method, responseTimeMs, getParams, postParams)

    fun reportRequest(baseUrl: String, statusCode: Int, responseBody: String, method: r_2, responseTimeMs: Long, getParams: String, postParams: String) =
        reportRequestEvent(this, baseUrl, statusCode, responseBody, method, responseTimeMs, getParams, postParams)

    fun reportResponse(baseUrl: String, statusCode: Int, responseBody: String, method: r_2, responseTimeMs: Long, getParams: String, postParams: String) =
        reportRequestEvent(this, baseUrl, statusCode, responseBody, method, responseTimeMs, getParams, postParams)

    /**
     * Sends a signed GET: the query pairs, then the signature as "sign", and the given headers.
     * The path, when given, is appended to the url.
     */
    suspend fun executeGet(url: String, path: String?, getParams: List<Pair<String, String>>, sign: String, headers: Map<String, String>): HttpResponse =
        httpClient.request(url + (path ?: "")) {
            method = HttpMethod.Get
            // Query pairs are added in list order, and sign always comes after them. For example,
            // url "base", path "/list", pair a=1 and sign "s" give base/list?a=1&sign=s.
            getParams.forEach { parameter(it.first, it.second) }
            parameter("sign", sign)
            headers.forEach { header(it.key, it.value) }
        }

    /**
     * This overload and the GET wrappers below pass no path, so the url is used exactly as given.
     */
    suspend fun executeGet(url: String, getParams: List<Pair<String, String>>, sign: String, headers: Map<String, String>): HttpResponse =
        executeGet(url, null, getParams, sign, headers)

    suspend fun request(url: String, getParams: List<Pair<String, String>>, sign: String, headers: Map<String, String>): HttpResponse =
        executeGet(url, null, getParams, sign, headers)

    suspend fun get(url: String, getParams: List<Pair<String, String>>, sign: String, headers: Map<String, String>): HttpResponse =
        executeGet(url, null, getParams, sign, headers)

    /** The body of a response as text. */
    suspend fun readBody(response: HttpResponse): String = response.bodyAsText()

    /** Whether a response calls for another try: a failed status outside the no-retry list. */
    fun retryRequest(response: HttpResponse): Boolean = !response.status.isSuccess() && response.status !in states

    /** The HTTP client, under the name the consent request reads it by. */
    @get:JvmName("clientValue")
    val client: e_2 get() = httpClient

    suspend fun executeRequest(url: String, getParams: List<Pair<String, String>>, sign: String, headers: Map<String, String>): HttpResponse =
        executeGet(url, null, getParams, sign, headers)

    /** Sends a signed POST: query pairs and "sign" in the url, the post pairs as a form body. */
    suspend fun postRequest(url: String, getParams: List<Pair<String, String>>, sign: String, postParams: List<Pair<String, String>>, headers: Map<String, String>): HttpResponse =
        httpClient.request(url) {
            method = HttpMethod.Post
            getParams.forEach { parameter(it.first, it.second) }
            parameter("sign", sign)
            headers.forEach { header(it.key, it.value) }
            // FormDataContent sends the post pairs as a URL-encoded form body, and a key listed
            // twice is sent twice.
            setBody(RequestFormBody(parameters { postParams.forEach { append(it.first, it.second) } }))
        }

    /**
     * Hands out the shared statement when compareAndSet flips the flag from free to taken in one
     * atomic step. If another caller already holds it, a separate statement is compiled instead,
     * so two callers never share one statement.
     */
    @Suppress("UNCHECKED_CAST")
    fun acquireStatement(): SupportSQLiteStatement {
        (this.primaryDependency as RoomDatabase).assertNotMainThread()
        return if ((this.secondaryDependency as AtomicBoolean).compareAndSet(false, true)) {
            (this.mindboxBridge as Lazy<SupportSQLiteStatement>).value
        } else {
            createStatement()
        }
    }

    /**
     * Compiles createSql() on every call. The two Room asserts run first, so a call made on the
     * main thread throws before any SQL is compiled.
     */
    fun createStatement(): SupportSQLiteStatement {
        val sql = createSql()
        val database = this.primaryDependency as RoomDatabase
        database.assertNotMainThread()
        database.assertNotSuspendingTransaction()
        return database.openHelper.writableDatabase.compileStatement(sql)
    }

    @Suppress("UNCHECKED_CAST")
    fun releaseStatement(statement: SupportSQLiteStatement) {
        // The comparison is by identity, so only the shared statement frees the flag; a separately
        // compiled one leaves the flag as it is. Reading the Lazy here compiles the shared
        // statement if it was never made.
        if (statement === (this.mindboxBridge as Lazy<SupportSQLiteStatement>).value) {
            (this.secondaryDependency as AtomicBoolean).set(false)
        }
    }

    companion object {
        fun logMessage(tag: String, message: String) {
        }

        /** The same log and report calls, under the names the request classes use. */
        fun log(tag: String, message: String) = logMessage(tag, message)

        fun toCurl(request: HttpRequestBuilder): String = buildCurlCommand(request)

        fun logNetwork(tag: String, message: String) = logMessage(tag, message)

        /**
         * This helper and the four after it all forward to reportError403, so each records an
         * "error_403" event whatever its name.
         */
        fun reportFailedRequest(baseUrl: String, method: r_2, getParams: String, postParams: String) = reportError403(baseUrl, method, getParams, postParams)

        fun reportServerFailure(baseUrl: String, method: r_2, getParams: String, postParams: String) = reportError403(baseUrl, method, getParams, postParams)

        fun reportForbidden(baseUrl: String, method: r_2, getParams: String, postParams: String) = reportError403(baseUrl, method, getParams, postParams)

        fun reportLostSession(baseUrl: String, method: r_2, getParams: String, postParams: String) = reportError403(baseUrl, method, getParams, postParams)

        fun reportUnauthorized(baseUrl: String, method: r_2, getParams: String, postParams: String) = reportError403(baseUrl, method, getParams, postParams)

        fun buildCurlCommand(request: HttpRequestBuilder): String {
            val method = request.method.value
            val url = request.url.buildString()
            // SetupFunction(25) turns each header entry into a string, and the results are joined
            // with single spaces.
            val headers = request.headers.build().entries().joinToString(" ", transform = SetupFunction(25))
            val body = request.body
            val formattedBody: String
            when (body) {
                is FormDataContent -> {
                    val data = body.formData
                    val entries = data.entries()
                    val list = mutableListOf<String>()
                    val iterator = entries.iterator()
                    while (iterator.hasNext()) {
                        val (key, values) = iterator.next()
                        val list2 = values
                        val mapped = mutableListOf<String>()
                        for (value in list2) {
                            mapped.add("$key=$value")
                        }
                        list.addAll(mapped)
                    }
                    val joined = list.joinToString("&")
                    formattedBody = "--data \"$joined\""
                }
                is TextContent -> {
                    // Text bodies are placed inside single quotes unchanged, while any other body
                    // type adds nothing.
                    formattedBody = "--data '${body.text}'"
                }
                else -> {
                    formattedBody = ""
                }
            }
            return "curl -X $method $headers $formattedBody \"$url\""
        }

        /**
         * Builds one endpoint string and sends it to both forwarders under "error_403". It also
         * sets the string as the crash reporter's URL and records an Exception with it as the
         * message. For example, "v12/cart", getParams "id=5", method.a "POST" and postParams "q=1"
         * give "v12/cart?id=5_post_q=1". With empty getParams the "?" still appears.
         */
        fun reportError403(baseUrl: String, method: r_2, getParams: String, postParams: String) {
            var endpoint = "$baseUrl?$getParams"
            val verb = method.a.lowercase(Locale.ROOT)
            endpoint = "${endpoint}_$verb"
            // Post params are left out when they are empty and for the login and register paths,
            // so their form fields never reach an event.
            if (postParams.length > 0 && !isAuthEndpoint(baseUrl)) {
                endpoint = "${endpoint}_$postParams"
            }
            val params = mapOf(Pair("request", endpoint))
            ParamsEventForwarder.instance.reportEvent("error_403", params)
            EventForwarder.instance.track("error_403", params)
            CrashReporter.getImplementation2().setUrl(endpoint)
            val exception = Exception(endpoint)
            CrashReporter.getImplementation2().recordException(exception)
        }

        /**
         * Records a crash-reporter entry and one analytics event for a finished request. The time
         * is counted in whole seconds by integer division, so 2999 ms counts as 2.
         */
        fun reportRequestEvent(source: BaseApiRepository, baseUrl: String, statusCode: Int, responseBody: String, method: r_2, responseTimeMs: Long, getParams: String, postParams: String) {
            val seconds = responseTimeMs / 1000
            val eventName: String
            // Only r_2.c and r_2.e add the seconds to the crash name. For example, "v12/cart",
            // status 500, method.a "GET" and 2500 ms give "v12/cart_500_get_2" for those methods
            // and "v12/cart_500_get" for the others.
            if (method == r_2.c || method == r_2.e) {
                val verb = method.a.lowercase(Locale.ROOT)
                eventName = "${baseUrl}_${statusCode}_${verb}_$seconds"
            } else {
                val verb = method.a.lowercase(Locale.ROOT)
                eventName = "${baseUrl}_${statusCode}_${verb}"
            }
            CrashReporter.getImplementation2().setUrl(eventName)
            val breadcrumbError = Exception(eventName, null)
            CrashReporter.getImplementation2().recordException(breadcrumbError)
            val verb = method.a.lowercase(Locale.ROOT)
            // The analytics event name never contains the time, so requests that differ only in
            // duration share one event name.
            val mindboxEvent = "${baseUrl}_${statusCode}_${verb}"
            // A linked map keeps the insertion order: get, post, response, then requestTime.
            // requestTime is always present, while the other three appear only when they are
            // non-empty.
            val eventParams = linkedMapOf<String, Any?>()
            if (getParams.length > 0) {
                eventParams["get"] = getParams
            }
            if (postParams.length > 0 && !isAuthEndpoint(baseUrl)) {
                eventParams["post"] = postParams
            }
            if (responseBody.length > 0) {
                eventParams["response"] = responseBody
            }
            eventParams["requestTime"] = seconds
            ParamsEventForwarder.instance.reportEvent(mindboxEvent, eventParams)
        }

        /**
         * The match is a case-sensitive substring test anywhere in the URL. finishRegister needs
         * its own test because "v12/finishRegister" does not contain "v12/register".
         */
        fun isAuthEndpoint(baseUrl: String): Boolean {
            return baseUrl.contains("v12/login") || baseUrl.contains("v12/register") || baseUrl.contains("v12/finishRegister")
        }
    }
}
