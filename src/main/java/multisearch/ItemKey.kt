package multisearch

import app.ui.listeners.IndexCallback

/**
 * The search of several countries at once: one request goes out per country, and this collects
 * their replies. Each reply adds its hotels to [results] and counts as [completed]; when all
 * [total] have answered, [callback] gets the hotels of every country together (or, when none gave
 * any and one failed, that failure's code). The operators of each reply are handed on as they come.
 */
class ItemKey : IndexCallback {
    var results: Any? = null
    var repository: Any? = null
    var callback: Any? = null
    var completed = 0
    var total = 0
    private var failure = 0

    override fun onIndexSelected(position: Int) {
        failure = position
        complete()
    }

    override fun onItemsAdded(items: ArrayList<*>?) {
        @Suppress("UNCHECKED_CAST")
        val collected = results as ArrayList<Any?>
        if (items != null) {
            collected.addAll(items)
        }
        complete()
    }

    override fun onItemsRemoved(items: ArrayList<*>?) {
        (callback as IndexCallback).onItemsRemoved(items)
    }

    private fun complete() {
        completed++
        if (completed < total) {
            return
        }
        val all = results as ArrayList<*>
        if (all.isEmpty() && failure != 0) {
            (callback as IndexCallback).onIndexSelected(failure)
        } else {
            (callback as IndexCallback).onItemsAdded(ArrayList(all))
        }
    }
}
