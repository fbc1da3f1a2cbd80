package app.httplog

import app.logging.LogLevel
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.content.OutgoingContent

/**
 * The logging plugin's handler of the "sending request" hook: with body logging on, logs the outgoing body's
 * content type for requests the filters let through.
 */
class LogSinkRequestLambda(
    private val level: LogLevel,
    private val filters: List<(HttpRequestBuilder) -> Boolean>,
    unused: Any?
) : suspend (HttpRequestBuilder, OutgoingContent) -> Unit {
    override suspend fun invoke(request: HttpRequestBuilder, content: OutgoingContent) {
        if (level.body && (filters.isEmpty() || filters.any { it(request) })) {
            android.util.Log.i("HttpClient", "BODY Content-Type: ${content.contentType}")
        }
    }
}
