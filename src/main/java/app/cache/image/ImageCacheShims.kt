package app.cache.image

import app.io.Sink
import okio.Buffer
import okio.FileSystem
import okio.Path
import okio.Timeout
import java.io.IOException

/*
 * Stand-ins for an image library's disk cache internals (no public API offers them), under the names the merged
 * class app.analytics.Session uses in its image-cache editor role (kind 2): the editor is the Session, its
 * primary the entry, its secondary the written flags, its tertiary the cache.
 */

/** One cache entry: its files and the editor that owns it. */
class ImageCacheEntry(val key: String, val files: List<Path>) {
    var owner: Any? = null
}

/** The cache: its files live in [fileSystem]. */
class ImageCache(val fileSystem: FileSystem = FileSystem.SYSTEM) {

    companion object {
        /**
         * Ends the edit of [editor]: on failure the files it wrote are deleted. The entry is free for the next
         * editor afterwards.
         */
        @JvmStatic
        fun commitEdit(cache: ImageCache, editor: app.analytics.Session, success: Boolean) {
            val entry = editor.primary as ImageCacheEntry
            val written = editor.secondary as BooleanArray
            if (!success) {
                entry.files.forEachIndexed { index, path -> if (written[index]) cache.fileSystem.delete(path) }
            }
            entry.owner = null
        }
    }
}

/**
 * A sink that hides write failures: the first IOException goes to [onException] and later writes are dropped,
 * so the caller never sees it.
 */
class SafeSink(private val delegate: okio.Sink, private val onException: (IOException) -> Unit) : Sink {
    private var failed = false

    override fun write2(source: Buffer, byteCount: Long) {
        if (failed) {
            source.skip(byteCount)
            return
        }
        guard { delegate.write(source, byteCount) }
    }

    override fun flush() {
        if (!failed) guard { delegate.flush() }
    }

    override fun close() {
        guard { delegate.close() }
    }

    override fun timeout(): Timeout = delegate.timeout()

    private inline fun guard(block: () -> Unit) {
        try {
            block()
        } catch (e: IOException) {
            failed = true
            onException(e)
        }
    }
}
