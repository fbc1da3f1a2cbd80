/*
 * Refreshes the CDN host through the owner's use case repository and returns that call's result.
 */
package app.search4

import kotlinx.coroutines.CoroutineScope

class LoadStateCoroutine(
    private val owner: SearchViewModel
) {
    suspend operator fun invoke(
        scope : CoroutineScope
    ) = owner.refreshCdnHostUseCase.cdnHostRepository.refreshHost()
}
