package Ob

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.http.HeadersBuilder

/** Ktor's request headers block under the shrunk name the request steps call (a(builder, block)). */
object e_2 {
    @JvmStatic
    fun a(builder: HttpRequestBuilder, block: (HeadersBuilder) -> Unit) {
        builder.headers { block(this) }
    }
}
