/*
 * Runs SyncBookingsJob on the IO dispatcher and suspends the caller until the sync job completes.
 */
package app.search4

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SyncSearchData(private val viewModel: SearchViewModel) {

    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            SyncBookingsJob(viewModel).invoke()
        }
    }
}
