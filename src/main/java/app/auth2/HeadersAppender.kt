/*
 * Appends every headersMap entry to a Ktor HeadersBuilder in the map's insertion order.
 */
package app.auth2

import io.ktor.http.HeadersBuilder
import java.util.LinkedHashMap

internal class HeadersAppender(internal val stepIndex: Int, internal val headersMap: LinkedHashMap<String, String>) : (HeadersBuilder) -> Unit {
    override fun invoke(builder: HeadersBuilder) {
        headersMap.forEach { (key, value) ->
            builder.append(key, value)
        }
    }
}
