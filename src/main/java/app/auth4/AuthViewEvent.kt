package app.auth4

import app.auth.AuthViewModelViewEvent

/**
 * Events of the sign-in screen, handled by AuthViewModel.handleViewEvent.
 */
abstract class AuthViewEvent : AuthViewModelViewEvent()

/** The sign-in button: authorize with the e-mail and password typed. */
object ActionUnit : AuthViewEvent()

object ForgotPasswordClicked : AuthViewEvent()

object GoToSupport : AuthViewEvent()

object RegistrationClicked : AuthViewEvent()

object ErrorDismissed : AuthViewEvent()

/** The screen is shown: offer the saved password, signing in with it when there is one. */
object AutofillRequested : AuthViewEvent()
