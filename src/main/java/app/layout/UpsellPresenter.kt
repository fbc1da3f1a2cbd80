package app.layout

import app.data.AppRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Sends the add-ons chosen on the tour page (baggage) through the repository, on its own scope
 * that lives as long as the presenter.
 */
class UpsellPresenter(private val repository: AppRepository) {
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun getRepository(): AppRepository = repository
}
