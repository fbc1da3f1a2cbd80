/*
 * Runs a stored request through a Ktor client in one of two modes. In streaming mode the response
 * stays open for a caller block; in buffered mode its body is saved before the response is
 * released. Both send paths copy builder into a fresh HttpRequestBuilder for each call. Every
 * public entry point rethrows cancellation through unwrapCancellationException.
 */
package app.http

import app.tour.search.UiHelpers
import io.ktor.client.HttpClient
import io.ktor.client.call.save
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.client.utils.unwrapCancellationException
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import kotlin.coroutines.cancellation.CancellationException

/**
 * A prepared request: [builder] is copied and sent through [client] on each execution.
 */
class HttpStatement(val builder: HttpRequestBuilder, val client: HttpClient) {
    /**
     * Finishes a response in three steps: complete its job, cancel its channel while ignoring any
     * error, then join. It returns only after that job ends. It requires the response context to
     * hold a Job that is a CompletableJob.
     */
    suspend fun executeStatement(response: HttpResponse) {
        val job = response.coroutineContext[Job]!!
        (job as CompletableJob).complete()
        try {
            UiHelpers.cancelChannel(response.c())
        } catch (cause: Throwable) {
        }
        job.join()
    }

    /**
     * The finally block releases the response even when block throws, so block must not keep using
     * the response after it returns.
     */
    suspend fun <T> executeBlock(block: suspend (HttpResponse) -> T): T {
        try {
            val response = sendRequest()
            try {
                return block(response)
            } finally {
                executeStatement(response)
            }
        } catch (cause: CancellationException) {
            throw cause.unwrapCancellationException()
        }
    }

    suspend fun executeForResponse(): HttpResponse {
        try {
            val request = HttpRequestBuilder()
            request.c(this.builder)
            val call = client.execute(request)
            // The body is saved before executeStatement releases the call, so the returned
            // response can still be read afterwards.
            val result = call.save().response
            this.executeStatement(call.response)
            return result
        } catch (cause: CancellationException) {
            throw cause.unwrapCancellationException()
        }
    }

    suspend fun sendRequest(): HttpResponse {
        try {
            val request = HttpRequestBuilder()
            request.c(this.builder)
            // Only this path tags the request with BeachLine.streamingMarker; executeForResponse
            // sends its request without it.
            request.attributes.put(BeachLine.streamingMarker, Unit)
            return client.execute(request).response
        } catch (cause: CancellationException) {
            throw cause.unwrapCancellationException()
        }
    }

    override fun toString(): String {
        return "HttpStatement[" + this.builder.url + "]"
    }
}
