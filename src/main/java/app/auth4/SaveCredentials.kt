/*
 * Stores the email and password held in state through the credential repository.
 */
package app.auth4

internal suspend fun AuthViewModel.saveCredentials() {
    credentialManager.createCredential(
        email = state.value.email,
        password = state.value.password
    )
}
