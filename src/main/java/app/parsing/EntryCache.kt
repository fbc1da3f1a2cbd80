package app.parsing

import java.io.File

/*
 * Stand-ins for a disk cache's internals (its entry and the editor's finishing step; no public API offers them),
 * under the names the merged class app.analytics.Session uses in its role 14 (it imports the cache as
 * RequestHelper): the editor is the Session, its primary the entry, its secondary the written flags.
 */

/** One entry: [files] (one per value), whether it was ever written whole, and the editor that owns it. */
class RequestEntry(val key: String, val files: Array<File>) {
    var owner: Any? = null
    var readable = false
}

/** The cache: entries of [valueCount] files each in [dir]. */
class EntryCache(val dir: File, val valueCount: Int) {

    companion object {
        /**
         * Ends the edit of [editor]: a successful one makes the entry readable, a failed one deletes the files it
         * wrote. The entry is free for the next editor afterwards.
         */
        @JvmStatic
        fun commitEdit(cache: EntryCache, editor: app.analytics.Session, success: Boolean) {
            synchronized(cache) {
                val entry = editor.primary as RequestEntry
                check(entry.owner === editor)
                val written = editor.secondary as BooleanArray?
                if (success) {
                    entry.readable = true
                } else if (written != null) {
                    entry.files.forEachIndexed { index, file -> if (written[index]) file.delete() }
                }
                entry.owner = null
            }
        }
    }
}
