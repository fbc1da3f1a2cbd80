package app.cache.media

import okio.FileSystem
import okio.Path

/*
 * Stand-ins for a media library's disk cache internals (no public API offers them), under the names the merged
 * class app.analytics.Session uses in its media-cache editor role (kind 10): the editor is the Session, its
 * primary the entry, its secondary the written flags, its tertiary the cache.
 */

/** One cache entry: its files ([values]) and the editor that owns it. */
class MediaCacheEntry(val key: String, val values: List<Path>) {
    var owner: Any? = null
}

/** The cache: its files live in [store]; edits are guarded by [lock]. */
class MediaCache(val store: FileSystem = FileSystem.SYSTEM) {
    val lock = Any()

    companion object {
        /** Ends the edit of [editor]: on failure the files it wrote are deleted; the entry is then free. */
        @JvmStatic
        fun commit(cache: MediaCache, editor: app.analytics.Session, success: Boolean) {
            val entry = editor.primary as MediaCacheEntry
            val written = editor.secondary as BooleanArray
            if (!success) {
                entry.values.forEachIndexed { index, path -> if (written[index]) cache.store.delete(path) }
            }
            entry.owner = null
        }
    }
}
