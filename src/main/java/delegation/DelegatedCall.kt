package delegation

import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.plugins.observer.wrap
import io.ktor.http.Headers
import io.ktor.utils.io.ByteReadChannel

/** A client call whose response body is replaced. */
typealias DelegatedCall = HttpClientCall

/** [origin] with the body [content] supplies and [headers]. */
fun DelegatedCall(client: HttpClient, content: () -> ByteReadChannel, origin: HttpClientCall, headers: Headers): HttpClientCall =
    origin.wrap(content(), headers)
