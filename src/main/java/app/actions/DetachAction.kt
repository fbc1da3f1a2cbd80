package app.actions

import java.io.IOException

/**
 * Stand-in for a cache-library internal under the name the merged class app.analytics.Session uses: what a
 * cache editor's sink does when writing fails. [kind] 15: under the cache's lock ([lock]), the editor
 * ([editor], an app.analytics.Session in its HTTP-cache editor role) lets go of its entry.
 */
class DetachAction(private val kind: Int, private val lock: Any, private val editor: Any) : (IOException) -> Unit {

    override fun invoke(error: IOException) {
        when (kind) {
            15 -> synchronized(lock) { (editor as app.analytics.Session).release() }
            else -> throw IllegalArgumentException("Unknown action $kind")
        }
    }
}
