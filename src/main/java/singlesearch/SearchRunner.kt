package singlesearch

import app.ui.listeners.IndexCallback
import repository.SearchRepository

/** One search request of a presenter: [run] asks [repository] for the results of its parameters. */
class SearchRunner(
    @JvmField val repository: SearchRepository,
    @JvmField val callback: IndexCallback,
) {
    fun run(params: String) = repository.search(params, callback)
}
