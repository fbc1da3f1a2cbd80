/*
 * Suspends until the repository's `refreshData` call completes.
 */
package app.search4

class ReloadCoroutine(
    private val repository: TourSearchViewModel
) {
    suspend operator fun invoke() {
        repository.refreshData()
    }
}
