package app.client

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.http.HeadersBuilder

/** Sets a request's headers from a headers block (the SBP request steps). */
object CurlRequestHelper {
    fun applyHeaders(request: HttpRequestBuilder, block: (HeadersBuilder) -> Unit) {
        request.headers { block(this) }
    }
}
