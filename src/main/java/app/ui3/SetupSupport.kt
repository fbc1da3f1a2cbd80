@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.ui3

import app.common.builders.UiHelpers
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.client.plugins.HttpTimeoutConfig
import kotlinx.datetime.format.DateTimeFormatBuilder
import kotlinx.datetime.format.char

/** Restores a staggered grid's state from its saved first indices and offsets. */
@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
fun Navigator(indices: IntArray, offsets: IntArray) =
    androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState(indices, offsets, null)

/** Installs a plugin with a one-argument function object (a SetupFunction) as its configuration. */
fun <B : Any, P : Any> HttpClientConfig<*>.install(plugin: HttpClientPlugin<B, P>, configure: (Any?) -> Any?) =
    install(plugin) { configure(this) }

fun UiHelpers.appendChar(builder: DateTimeFormatBuilder, c: Char) = builder.char(c)

/** The timeout settings under the names the setup lambda uses; each is checked as Ktor does. */
var HttpTimeoutConfig.requestTimeout: Long?
    get() = requestTimeoutMillis
    set(value) { requestTimeoutMillis = value }
var HttpTimeoutConfig.connectTimeout: Long?
    get() = connectTimeoutMillis
    set(value) { connectTimeoutMillis = value }
var HttpTimeoutConfig.socketTimeout: Long?
    get() = socketTimeoutMillis
    set(value) { socketTimeoutMillis = value }

fun HttpTimeoutConfig.Companion.checkValue(value: Long?): Long? {
    require(value == null || value > 0) { "Only positive timeout values are allowed, for infinite timeout use HttpTimeoutConfig.INFINITE_TIMEOUT_MS" }
    return value
}
