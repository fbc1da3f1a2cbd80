/*
 * Constructs a FetchNetworkStatus for the repository on the IO dispatcher and returns it.
 */
package app.search4

import kotlinx.coroutines.withContext

class RefreshCoroutine(
    private val repository: TourSearchViewModel
) {
    suspend operator fun invoke() =
        withContext(kotlinx.coroutines.Dispatchers.IO) {
            FetchNetworkStatus(repository)
        }
}
