/*
 * Passes the email currently held in state to the registration checker.
 */
package app.auth.event

internal suspend fun emailLookupCoroutine(viewModel: ClickableHolder) =
    viewModel.registrationChecker.registerUser(viewModel.state.value.email)
