package app.concurrent

/**
 * Stand-in for a library-internal task under the name the merged class app.analytics.Session uses. [kind] 14:
 * resumes a paused delivery by waking every thread that waits on [owner] for it.
 */
class GlideExecutor(private val kind: Int, private val owner: Any) : Runnable {
    override fun run() {
        when (kind) {
            14 -> synchronized(owner) { (owner as Object).notifyAll() }
            else -> throw IllegalArgumentException("Unknown task $kind")
        }
    }
}
