package app.cache.http

import java.io.File

/*
 * Stand-ins for an HTTP library's disk cache internals (its entry and the editor's finishing step; no public
 * API offers them), under the names the merged class app.analytics.Session uses in its HTTP-cache editor role
 * (kind 16): the editor is the Session, its primary the entry, its tertiary the cache.
 */

/** One cache entry: two files in the cache [directory], the editor that owns it, and its state. */
class HttpCacheEntry(val key: String, directory: File) {
    var owner: Any? = null
    var readable = false
    var dirty = false
    val cleanFiles: Array<File> = Array(2) { File(directory, "$key.$it") }
}

/** The cache: ends edits. [pending] is true while the cache is closing. */
class HttpCache(val directory: File) {
    var pending = false

    /**
     * Ends the edit of [editor] on its entry: a completed edit makes the entry readable, an aborted one (or one on
     * an entry marked dirty) deletes what was written. The entry is free for the next editor afterwards.
     */
    @Synchronized
    fun finishEdit(editor: app.analytics.Session, aborted: Boolean) {
        val entry = editor.primary as HttpCacheEntry
        check(entry.owner === editor)
        if (aborted || entry.dirty) {
            entry.cleanFiles.forEach { it.delete() }
            entry.readable = false
        } else {
            entry.readable = true
        }
        entry.owner = null
    }
}
