package common

import io.ktor.utils.io.ByteReadChannel

/** Suppliers of a response body ([kind] 11: the given [content]). */
class ContentSuppliers(private val kind: Int, private val content: Any?) : () -> ByteReadChannel {
    override fun invoke(): ByteReadChannel = when (kind) {
        11 -> content as ByteReadChannel
        else -> throw IllegalArgumentException("Unknown content supplier $kind")
    }
}
