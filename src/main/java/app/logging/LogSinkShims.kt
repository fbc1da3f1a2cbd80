package app.logging

import app.logsinks.DefaultLogSink
import io.ktor.client.HttpClient
import io.ktor.client.plugins.api.ClientHook
import io.ktor.client.plugins.api.Send
import io.ktor.client.plugins.api.SendingRequest
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpReceivePipeline
import io.ktor.client.statement.HttpResponse

/*
 * The HTTP client's logging plugin (its library module is not served; app.ui2.MultiLambda kind 13 holds a copy
 * of its set-up) under the names that copy uses: its settings, its hooks and its body logger, working through the
 * client's public plugin API.
 */

/** How much of each exchange is logged. */
enum class LogLevel(val info: Boolean, val headers: Boolean, val body: Boolean) {
    ALL(true, true, true),
    HEADERS(true, true, false),
    BODY(true, false, true),
    INFO(true, false, false),
    NONE(false, false, false);

    /** True when bodies are logged (the plugin then also watches the responses). */
    val enabled: Boolean get() = body
}

/** Where log lines go. */
fun interface LogSink {
    fun log(message: String)
}

/** The logging plugin's settings: where lines go, the level, headers whose values are hidden, and request filters. */
class LogSinkConfig {
    var logSink: LogSink? = null
    var level: LogLevel = LogLevel.HEADERS
    var messages: MutableList<String> = mutableListOf()
    var filters: MutableList<(HttpRequestBuilder) -> Boolean> = mutableListOf()
}

/** The client hooks the logging plugin handles. */
object LogSinkHandlers {
    /** Around each send: the request line and the response status. */
    @JvmField
    val HANDLER: ClientHook<*> = Send

    /** When the request goes out: its body's type. */
    @JvmField
    val REQUEST: ClientHook<*> = SendingRequest

    /** When the response comes: its headers. */
    @JvmField
    val RESPONSE: ClientHook<*> = ResponseLogHook
}

/** Hands each received response, before its body is read, to a handler (the plugin's response hook). */
object ResponseLogHook : ClientHook<suspend (Any?, HttpResponse) -> Unit> {
    override fun install(client: HttpClient, handler: suspend (Any?, HttpResponse) -> Unit) {
        client.receivePipeline.intercept(HttpReceivePipeline.State) { response ->
            handler(null, response)
            proceedWith(response)
        }
    }
}

/**
 * The handlers of the logging plugin's send hook (kind 0: logs the request line, and the status when the
 * response comes) and of a set-up plugin (kind 1: runs its block on each request).
 */
class LogSinkLambda private constructor(
    private val kind: Int,
    private val hidden: List<String>,
    private val sink: LogSink?,
    private val level: LogLevel?,
    private val filters: List<(HttpRequestBuilder) -> Boolean>,
    private val block: (suspend (HttpRequestBuilder) -> Unit)?
) : suspend (Any?, Any?) -> Any?, kotlin.Function<Any?> {

    constructor(
        hidden: List<String>,
        sink: LogSink,
        level: LogLevel,
        filters: List<(HttpRequestBuilder) -> Boolean>,
        unused: Any?
    ) : this(0, hidden, sink, level, filters, null)

    @Suppress("UNCHECKED_CAST")
    constructor(builder: Any?, block: Function2<Any?, Any?, Any?>, unused: Any?) :
        this(1, emptyList(), null, null, emptyList(), block as suspend (HttpRequestBuilder) -> Unit)

    override suspend fun invoke(first: Any?, second: Any?): Any? {
        if (kind == 1) {
            block!!.invoke(first as HttpRequestBuilder)
            return Unit
        }
        val sender = first as Send.Sender
        val request = second as HttpRequestBuilder
        val logged = level!!.info && (filters.isEmpty() || filters.any { it(request) })
        if (logged) {
            sink!!.log("REQUEST: ${request.url.buildString()}\nMETHOD: ${request.method.value}")
            if (level.headers) {
                for ((name, values) in request.headers.entries()) {
                    val shown = if (hidden.any { it.equals(name, ignoreCase = true) }) "***" else values.joinToString()
                    sink.log("-> $name: $shown")
                }
            }
        }
        val call = sender.proceed(request)
        if (logged) sink!!.log("RESPONSE: ${call.response.status}")
        return call
    }
}

/** The body logger the plugin hands to the response observer: logs each body's type and length. */
class LogBodyLambda(private val level: LogLevel, unused: Any?) : suspend (HttpResponse) -> Unit {
    var sink: LogSink = DefaultLogSink(26)

    override suspend fun invoke(response: HttpResponse) {
        if (level.body) {
            sink.log("BODY Content-Type: ${response.headers["Content-Type"]}, length: ${response.headers["Content-Length"]}")
        }
    }
}
