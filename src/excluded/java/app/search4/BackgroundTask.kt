/*
 * Builds a SpbBanksRequest from the view model's application context and config on the IO
 * dispatcher, and returns it.
 */
package app.search4

import kotlinx.coroutines.withContext

class BackgroundTask(
    private val viewModel: SearchViewModel
) {
    suspend operator fun invoke() =
        withContext(kotlinx.coroutines.Dispatchers.IO) {
            val context = viewModel.appContext
            val config = viewModel.config

            SpbBanksRequest(
                context = context,
                config = config
            )
        }
}
