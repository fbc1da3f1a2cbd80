/*
 * Authorizes with the email and password currently held in state.
 */
package app.auth4

internal suspend fun AuthViewModel.authorizeUser() =
    authUseCase.authorize(
        email = state.value.email,
        password = state.value.password
    )
