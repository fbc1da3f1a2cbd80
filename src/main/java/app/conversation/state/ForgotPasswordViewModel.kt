/*
 * Holds the forgot-password state and sends the reset email. sendResetEmail marks loading and
 * calls the use case on the sessionStore dispatcher. On success it starts a 60-second resend
 * countdown whose ticks reach kind-1 ForgotPasswordCallback, then moves to the Complete step. On
 * failure it stores the error message. The initial state is the Email step with an empty email and
 * no error.
 */
package app.conversation.state

import androidx.lifecycle.viewModelScope
import app.auth.flow.ForgotPasswordUseCase
import app.chat.ObjectDispatcher
import app.config2.ServiceHolder
import app.core2.StateViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ForgotPasswordViewModel(
    private val forgotPasswordUseCase: ForgotPasswordUseCase,
    private val dispatcherProvider: ServiceHolder
) : StateViewModel<ForgotPasswordState>(ForgotPasswordState(ForgotPasswordStep.Email, "", false, null, "", false)) {

    private val resendTimer = ObjectDispatcher(2, false)

    fun sendResetEmail() {
        // Clearing the error and canResendMail before the request stops a stale message or resend
        // option from showing while loading.
        setState(state.value.copy(loading = true, error = null, canResendMail = false))
        viewModelScope.launch {
            val result = withContext(dispatcherProvider.sessionStore) {
                // The email is read from the state when the coroutine runs, not when the button
                // was tapped.
                forgotPasswordUseCase.recoverPassword(state.value.email)
            }
            if (result.isSuccess()) {
                resendTimer.startCountdown(
                    scope = viewModelScope,
                    durationMs = 60_000L,
                    onTimeout = { setState(state.value.copy(step = ForgotPasswordStep.Email)) },
                    onTask = ForgotPasswordCallback(this@ForgotPasswordViewModel, 1)
                )
                setState(state.value.copy(loading = false, step = ForgotPasswordStep.Complete))
            } else {
                // The error text is null if the result carries no error object.
                setState(state.value.copy(loading = false, error = result.error?.message))
            }
        }
    }
}
