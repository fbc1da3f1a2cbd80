/*
 * Clears loading, then fills the form from saved credentials and signs in only when both email and
 * password are non-empty.
 */
package app.auth4

internal suspend fun AuthViewModel.loadSavedCredentials() {
    val cred = credentialManager.getCredential()
    setState(state.value.copy(loading = false))
    if (cred != null && cred.email.isNotEmpty() && cred.password.isNotEmpty()) {
        setState(state.value.copy(email = cred.email, password = cred.password, loading = false, needSaveLogin = false))
        authorize()
    }
}
