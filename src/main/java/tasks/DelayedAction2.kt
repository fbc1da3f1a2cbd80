package tasks

import app.search3.SearchPresenter

/**
 * A step the results presenter runs a little later on the main thread: [kind] 7, after a similar
 * search starts, brings the list back to its top, where that search's hotels come in.
 */
class DelayedAction2(@JvmField val kind: Int, @JvmField val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            7 -> (target as SearchPresenter).serpUi.scrollToPosition(0)
        }
    }
}
