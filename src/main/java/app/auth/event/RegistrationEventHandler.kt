/*
 * Acts as the single callback for the registration screen: one instance serves as the mail timer's
 * tick listener, another turns view events into state changes or outgoing events. Every branch
 * reads viewModel.state.value afresh and writes a copy through updateState, so later reads in the
 * same branch see earlier writes. ActionReady walks the steps by ordinal, launching sendAgreements
 * on the first and the finish-registration request on the third. On success that request starts a
 * one-minute mail timer whose ticks reach a kind-0 instance of this same class.
 */
package app.auth.event

import analytics.AnalyticsHelper
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import util.ActionButtons

// kind 0 formats mail timer ticks, any other kind handles view events
class RegistrationEventHandler(
    val viewModel: ClickableHolder,
    val kind: Int,
) : Function1<Any, Unit> {
    override fun invoke(value: Any) {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException if a kind-0 instance is handed anything but a
                // Long.
                val millisUntilFinished = value as Long
                // For 75000 ms: 75000 / 1000 = 75 seconds, so 75 / 60 = 1 minute and 75 % 60 = 15
                // seconds, shown as 01:15.
                val minutes = millisUntilFinished / 1000 / 60
                val seconds = millisUntilFinished / 1000 % 60
                // Only single digits are zero-padded; values of 10 or more print as they are.
                val formattedMinutes = if (minutes < 10) "0$minutes" else minutes.toString()
                val formattedSeconds = if (seconds < 10) "0$seconds" else seconds.toString()
                val timerText = "$formattedMinutes:$formattedSeconds"
                viewModel.updateState(viewModel.state.value.copy(mailTimerText = timerText))
            }
            else -> {
                // Same cast rule: any value that is not an AuthEvent throws here.
                val event = value as AuthEvent
                when (event) {
                    is OnEmailChanged -> {
                        val newEmail = event.email
                        // Every edit clears isNewUser and stores the typed text before the
                        // debounced check runs.
                        viewModel.updateState(viewModel.state.value.copy(email = newEmail, isNewUser = false))
                        // Hands the email to emailDebouncer, the stream that
                        // delayedEmailCheckCoroutine debounces and checks.
                        viewModel.emailDebouncer.k(newEmail)
                        // An invalid address clears marketingGrantedPreviously at once instead of
                        // waiting for the debounced consent lookup.
                        if (!ActionButtons.isValidEmail(newEmail)) {
                            viewModel.updateState(
                                viewModel.state.value.copy(marketingGrantedPreviously = false),
                            )
                        }
                    }
                    is OnPasswordChanged -> {
                        viewModel.updateState(viewModel.state.value.copy(password = event.password))
                    }
                    is MarketingLettersToggled -> {
                        viewModel.updateState(viewModel.state.value.copy(marketingLettersAccepted = event.enabled))
                    }
                    is ShowBottomSheetAction -> {
                        // The old value is read first; after the flip, !accepted means the box has
                        // just been ticked.
                        val accepted = viewModel.state.value.userAgreementAccepted
                        viewModel.updateState(viewModel.state.value.copy(userAgreementAccepted = !accepted))
                        // errorCheckboxes is cleared only when this tick leaves both required
                        // boxes checked; unticking never raises it again.
                        if (viewModel.state.value.personalDataAccepted && !accepted) {
                            viewModel.updateState(viewModel.state.value.copy(errorCheckboxes = false))
                        }
                    }
                    is Logging -> {
                        // Mirrors the previous branch for personalDataAccepted, with the same rule
                        // for clearing errorCheckboxes.
                        val accepted = viewModel.state.value.personalDataAccepted
                        viewModel.updateState(viewModel.state.value.copy(personalDataAccepted = !accepted))
                        if (viewModel.state.value.userAgreementAccepted && !accepted) {
                            viewModel.updateState(viewModel.state.value.copy(errorCheckboxes = false))
                        }
                    }
                    is OnUserAgreementLinkClicked -> {
                        viewModel.sendEvent(UserAgreementLink)
                    }
                    is OnPrivacyPolicyLinkClicked -> {
                        viewModel.sendEvent(PrivacyPolicyLink)
                    }
                    is OnPersonalDataLinkClicked -> {
                        viewModel.sendEvent(PersonalDataLink)
                    }
                    is OnMarketingConsentLinkClicked -> {
                        viewModel.sendEvent(MarketingConsentLink)
                    }
                    is OnPasswordConfirmationChanged -> {
                        viewModel.updateState(viewModel.state.value.copy(passwordConfirmation = event.password))
                    }
                    is ActionReady -> {
                        // Branches on the step's ordinal, so the order of ClearEvent constants
                        // decides which case runs; any ordinal other than 0, 1 or 2 does nothing.
                        when (viewModel.state.value.step.ordinal) {
                            0 -> {
                                // Both required agreements must be ticked before any request;
                                // otherwise errorCheckboxes is raised for the UI.
                                if (viewModel.state.value.userAgreementAccepted && viewModel.state.value.personalDataAccepted) {
                                    // loading is set before the launch so progress shows at once;
                                    // sendAgreements runs in viewModelScope and ends when that
                                    // scope is cancelled.
                                    viewModel.updateState(viewModel.state.value.copy(error = null, loading = true))
                                    viewModel.viewModelScope.launch { sendAgreements(viewModel) }
                                } else {
                                    viewModel.updateState(viewModel.state.value.copy(errorCheckboxes = true))
                                }
                            }
                            1 -> {
                                // Advances with no password check in this branch.
                                viewModel.updateState(viewModel.state.value.copy(step = ClearEvent.PasswordConfirmation))
                            }
                            2 -> {
                                // Plain string comparison, so two empty fields count as matching.
                                if (viewModel.state.value.password != viewModel.state.value.passwordConfirmation) {
                                    viewModel.updateState(viewModel.state.value.copy(error = "Введенные пароли не совпадают"))
                                } else {
                                    // canResendMail stays off until the timer's finish callback
                                    // turns it back on.
                                    viewModel.updateState(
                                        viewModel.state.value.copy(error = null, loading = true, canResendMail = false),
                                    )
                                    viewModel.viewModelScope.launch {
                                        // Email and both passwords are read from state inside the
                                        // IO block, not captured when the button was tapped.
                                        val response = withContext(viewModel.dispatchers.io) {
                                            viewModel.finishRegistration.finishRegistration(
                                                viewModel.state.value.email,
                                                viewModel.state.value.password,
                                                viewModel.state.value.passwordConfirmation
                                            )
                                        }
                                        if (response.isSuccess) {
                                            // Starts a 60000 ms countdown: the lambda re-enables
                                            // resending when it ends, and the kind-0 handler turns
                                            // each tick into mm:ss text.
                                            viewModel.mailTimer.start(
                                                viewModel.viewModelScope,
                                                60000L,
                                                { viewModel.updateState(viewModel.state.value.copy(canResendMail = true)) },
                                                RegistrationEventHandler(viewModel, 0),
                                            )
                                            viewModel.updateState(
                                                viewModel.state.value.copy(step = ClearEvent.RegistrationComplete, loading = false),
                                            )
                                            // The marketing choice is recorded only after
                                            // registration succeeded.
                                            AnalyticsHelper.setMarketingAccepted(
                                                viewModel.analytics.context,
                                                viewModel.state.value.marketingLettersAccepted,
                                            )
                                        } else {
                                            // On failure loading is cleared and the error message
                                            // shown; a null error leaves error null.
                                            val current = viewModel.state.value
                                            viewModel.updateState(
                                                current.copy(error = response.error?.message, loading = false),
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                    is BackClicked -> {
                        // From ordinal 1 back goes to Email and wipes the password, from 2 to
                        // Password and wipes the confirmation; any other step sends OnStartAction
                        // instead.
                        when (viewModel.state.value.step.ordinal) {
                            1 -> viewModel.updateState(viewModel.state.value.copy(step = ClearEvent.Email, password = ""))
                            2 -> viewModel.updateState(
                                viewModel.state.value.copy(step = ClearEvent.Password, passwordConfirmation = ""),
                            )
                            else -> viewModel.sendEvent(OnStartAction)
                        }
                    }
                    is ContactFormFragment -> {
                        viewModel.sendEvent(OnAuthorizeAction)
                    }
                    is AnnotatedStringSpans -> {
                        viewModel.resetEmailCheck()
                    }
                    is DetentMatch -> {
                        // Clears only the error message and leaves the rest of the state
                        // untouched.
                        viewModel.updateState(viewModel.state.value.copy(error = null))
                    }
                    is Coupon -> {
                        viewModel.sendEvent(OnCloseAction)
                    }
                }
            }
        }
    }
}
