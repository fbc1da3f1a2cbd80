/*
 * Resets the tour search view model on the IO dispatcher, suspending the caller until the reset
 * finishes.
 */
package app.search4

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResetCoroutine(
    private val viewModel: TourSearchViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            viewModel.reset()
        }
    }
}
