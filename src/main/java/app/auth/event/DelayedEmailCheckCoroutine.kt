/*
 * Feeds settled email values from the view model into a consent lookup on the IO dispatcher and
 * writes the outcome into shared registration state.
 */
package app.auth.event

import Qc.b0_2
import domain.Registered
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.withContext

// Checks each settled email input and stores whether marketing was granted before
internal suspend fun delayedEmailCheckCoroutine(viewModel: ClickableHolder) {
    val emailFlow = viewModel.emailDebouncer.debounce(700L).distinctUntilChanged()
    // collectLatest cancels a lookup still running when a newer email arrives.
    b0_2(emailFlow, 1).collectLatest { email ->
        val result = withContext(viewModel.dispatchers.io) { viewModel.consentChecker.checkConsent(email) }
        viewModel.updateState(viewModel.state.value.copy(marketingGrantedPreviously = result == Registered))
    }
}
