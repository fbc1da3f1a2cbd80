package app.io

import okio.Buffer
import okio.Timeout

/* Small I/O pieces of the caches' editors under the names the merged class app.analytics.Session uses. */

/** A path of the okio file system. */
typealias FilePath = okio.Path

/** A sink that takes and drops every byte. */
class EmptySink : Sink {
    override fun write2(source: Buffer, byteCount: Long) {
        source.skip(byteCount)
    }

    override fun flush() {}

    override fun close() {}

    override fun timeout(): Timeout = Timeout.NONE
}
