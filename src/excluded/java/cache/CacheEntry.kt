/*
 * Holds the send and receive times, a TLS flag and the response headers of a cached response. It
 * is built either from a live Response or by reading lines from a source, and writeTo writes it
 * out. The source constructor reads four lines in a fixed order (sent time, received time, TLS
 * flag, header count) and then that many header lines. Cache control and content type are parsed
 * from the headers only when first read.
 */
package cache

import app.headers.HeadersBuilder
import app.http.CacheControl
import app.http.Headers
import app.http.MediaType.Companion.toMediaTypeOrNull
import app.http.Response
import app.io.BufferedSink
import app.io.BufferedSource

class CacheEntry {
    val sentRequestMillis: Long
    val receivedResponseMillis: Long
    val isTls: Boolean
    val responseHeaders: Headers
    /**
     * Parsed on first access; NONE mode puts no locking around that first parse.
     */
    val cacheControl by lazy(LazyThreadSafetyMode.NONE) { CacheControl.parse(responseHeaders) }
    val contentType by lazy(LazyThreadSafetyMode.NONE) { responseHeaders["Content-Type"]?.toMediaTypeOrNull() }

    constructor(source: BufferedSource) {
        sentRequestMillis = source.readUtf8LineStrict(Long.MAX_VALUE).toLong()
        receivedResponseMillis = source.readUtf8LineStrict(Long.MAX_VALUE).toLong()
        // Any positive number means TLS, so 1 gives true and 0 gives false.
        isTls = source.readUtf8LineStrict(Long.MAX_VALUE).toInt() > 0
        val responseHeadersLineCount = source.readUtf8LineStrict(Long.MAX_VALUE).toInt()
        val responseHeadersBuilder = HeadersBuilder(5)
        repeat(responseHeadersLineCount) {
            // Each header line is stored as "name: value".
            val line = source.readUtf8LineStrict(Long.MAX_VALUE)
            // Splits at the first colon only, so colons inside a value, such as in a time, stay
            // part of the value.
            val index = line.indexOf(':')
            require(index != -1) { "Unexpected header: $line" }
            responseHeadersBuilder.add(line.substring(0, index).trim(), line.substring(index + 1))
        }
        responseHeaders = responseHeadersBuilder.build()
    }

    constructor(response: Response) {
        sentRequestMillis = response.sentRequestMillis
        receivedResponseMillis = response.receivedResponseMillis
        // TLS is inferred from whether the response carries a handshake.
        isTls = response.handshake != null
        responseHeaders = response.headers
    }

    fun writeTo(sink: BufferedSink) {
        val responseHeaders = responseHeaders
        sink.apply {
            writeLong(sentRequestMillis)
            // Byte 10 is a newline, ending each field and each header line.
            writeByte(10)
            writeLong(receivedResponseMillis)
            writeByte(10)
            writeLong(if (isTls) 1 else 0)
            writeByte(10)
            writeLong(responseHeaders.size.toLong())
            writeByte(10)
            repeat(responseHeaders.size) {
                writeUtf8(responseHeaders.name(it))
                writeUtf8(": ")
                writeUtf8(responseHeaders.value(it))
                writeByte(10)
            }
        }
    }
}
