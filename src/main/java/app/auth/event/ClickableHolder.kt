package app.auth.event

import androidx.compose.material3.SnackbarHostState
import androidx.lifecycle.viewModelScope
import app.analytics2.AppContextHolder
import app.auth.flow.ErrorResult
import app.auth.flow.ConsentChecker
import app.auth.flow.FinishRegistrationUseCase
import app.auth.flow.RegistrationChecker
import app.auth.flow.RegistrationResult
import app.auth.flow.RegistrationUseCase
import app.config2.ServiceHolder
import app.core2.StateViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.auth.event.delayedEmailCheckCoroutine
import app.auth.event.emailLookupCoroutine

/**
 * The sign-up view model: the e-mail (checked with register/ once the agreements are ticked), the
 * password typed twice (finishRegister/), then the activation mail, which can be sent again when
 * its countdown is over. Events come through RegistrationEventHandler.
 */
class ClickableHolder(
    val registrationChecker: RegistrationChecker,
    val finishRegistration: FinishRegistrationUseCase,
    val registrationUseCase: RegistrationUseCase,
    val consentChecker: ConsentChecker,
    val analytics: AppContextHolder,
    val dispatchers: ServiceHolder
) : StateViewModel<RegistrationState>(
    RegistrationState(
        step = ClearEvent.Email,
        email = "",
        password = "",
        passwordConfirmation = "",
        isNewUser = false,
        error = null,
        loading = false,
        mailTimerText = "",
        canResendMail = false,
        errorCheckboxes = false,
        userAgreementAccepted = false,
        marketingLettersAccepted = false,
        personalDataAccepted = false,
        marketingGrantedPreviously = false
    )
) {
    /** Every e-mail typed; delayedEmailCheckCoroutine checks the settled ones. */
    val emailDebouncer = MutableStateFlow("")

    /** The countdown before the activation mail may be sent again. */
    val mailTimer = MailTimer()

    init {
        viewModelScope.launch { delayedEmailCheckCoroutine(this@ClickableHolder) }
    }

    fun updateState(value: RegistrationState) = setState(value)

    /** Sends the activation mail again, once the countdown allows it, and counts down anew. */
    fun resetEmailCheck() {
        if (!state.value.canResendMail) return
        updateState(state.value.copy(canResendMail = false, loading = true, error = null))
        viewModelScope.launch {
            val response = withContext(dispatchers.io) { registrationUseCase.register(state.value.email) }
            if (response.isSuccess()) {
                mailTimer.start(
                    viewModelScope,
                    60000L,
                    { updateState(state.value.copy(canResendMail = true)) },
                    RegistrationEventHandler(this@ClickableHolder, 0)
                )
                updateState(state.value.copy(loading = false))
            } else {
                updateState(state.value.copy(loading = false, canResendMail = true, error = response.error?.message))
            }
        }
    }
}

/** A countdown: onTick gets the milliseconds left (a Long) once a second, onFinish the end. */
class MailTimer {
    private var job: Job? = null

    fun start(scope: CoroutineScope, durationMs: Long, onFinish: () -> Unit, onTick: (Any) -> Unit) {
        job?.cancel()
        job = scope.launch {
            var left = durationMs
            while (left > 0) {
                onTick(left)
                delay(1000L)
                left -= 1000L
            }
            onFinish()
        }
    }
}

/**
 * The e-mail step with both agreements ticked: register/ tells whether the e-mail may sign up;
 * a new one goes on to the password, one already registered is sent to sign in.
 */
internal suspend fun sendAgreements(viewModel: ClickableHolder) {
    val result = withContext(viewModel.dispatchers.io) { emailLookupCoroutine(viewModel) }
    val state = viewModel.state.value
    when (result) {
        is RegistrationResult.Success ->
            viewModel.updateState(state.copy(loading = false, isNewUser = result.isNewUser, step = ClearEvent.Password))
        is ErrorResult -> viewModel.updateState(state.copy(loading = false, error = result.error.message))
        else -> {
            viewModel.updateState(state.copy(loading = false))
            viewModel.sendEvent(OnShowErrorAction)
        }
    }
}

/** The dispatcher the sign-up requests run on. */
internal val ServiceHolder.io: CoroutineDispatcher get() = Dispatchers.IO

internal val app.request.ApiResponse<*>.isSuccess: Boolean get() = isSuccess()

/** A new value for a flow that keeps the latest one. */
internal fun <T> MutableStateFlow<T>.k(value: T) {
    this.value = value
}

/** Shows a message in the screen's snackbar. */
internal suspend fun SnackbarHostState.b(message: String) {
    showSnackbar(message)
}
