/*
 * Drives the login screen. View events either update an AuthorizeState held by StateViewModel or
 * become navigation events. Sign-in and autofill run as coroutines in viewModelScope. Each of
 * these flows raises loading before it starts and lowers it when it ends.
 */
package app.auth4

import androidx.lifecycle.viewModelScope
import app.analytics2.AppContextHolder
import app.auth.flow.AuthorizeUseCase
import app.auth5.CredentialRepository
import app.config2.ServiceHolder
import app.core2.StateViewModel
import app.inappstory.InappstoryBridge
import kotlinx.coroutines.launch
import app.auth4.authorizeFlow
import app.auth4.autofillFlow

class AuthViewModel(
    val authUseCase: AuthorizeUseCase,
    val mindboxBridge: AppContextHolder,
    val credentialManager: CredentialRepository,
    val inappstoryBridge: InappstoryBridge,
    val dispatcherProvider: ServiceHolder
) : StateViewModel<AuthorizeState>(
    initialState = AuthorizeState(
        email = "",
        password = "",
        loading = false,
        error = null,
        needSaveLogin = true
    )
) {

    fun handleViewEvent(viewEvent: AuthViewEvent) {
        when (viewEvent) {

            is OnEmailChanged -> setState(state.value.copy(email = viewEvent.email))
            is OnPasswordChanged -> setState(state.value.copy(password = viewEvent.password))

            is ActionUnit -> authorize()
            is ForgotPasswordClicked -> sendEvent(GoToForgotPasswordScreen(state.value.email))
            is GoToSupport -> sendEvent(GoToSupportScreen)
            is RegistrationClicked -> sendEvent(GoToRegistration)
            is ErrorDismissed -> setState(state.value.copy(error = null))

            is AutofillRequested -> {
                // Loading is raised before the coroutine starts, so the screen shows progress
                // while saved credentials are read; loadSavedCredentials lowers it again.
                setState(state.value.copy(loading = true))
                viewModelScope.launch { autofillFlow() }
            }
        }
    }

    fun authorize() {
        // Clearing error removes a message left by an earlier failed attempt; authorizeFlow sets
        // loading back to false on both success and failure.
        setState(state.value.copy(loading = true, error = null))
        viewModelScope.launch { authorizeFlow() }
    }
}
