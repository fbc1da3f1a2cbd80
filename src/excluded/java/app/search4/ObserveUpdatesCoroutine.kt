/*
 * Loads the login repository through the owner's login view model and returns that result.
 */
package app.search4

import kotlinx.coroutines.CoroutineScope

class ObserveUpdatesCoroutine(
    private val owner : SearchViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) =
        owner.loginViewModel.loginRepository.load()
}
