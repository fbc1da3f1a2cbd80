package app.search4

import kotlinx.coroutines.withContext

class RefreshCoroutine(
    private val repository: TourSearchViewModel
) {
    suspend operator fun invoke() =
        withContext(Vc.d_2.c) {
            FetchNetworkStatus(repository)
        }
}
