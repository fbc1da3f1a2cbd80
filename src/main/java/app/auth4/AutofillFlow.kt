/*
 * Reads saved credentials on the io dispatcher, off the main thread.
 */
package app.auth4

import kotlinx.coroutines.withContext
import app.auth4.loadSavedCredentials

internal suspend fun AuthViewModel.autofillFlow() {
    withContext(dispatcherProvider.io) {
        loadSavedCredentials()
    }
}
