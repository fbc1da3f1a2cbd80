package app.compose.effects

import app.auth.AuthViewModelViewEvent
import app.auth4.AuthViewEvent
import app.auth4.AuthViewModel

/** An event of the sign-in screen, handed to the view model. */
internal fun AuthViewModel.onEvent(event: AuthViewModelViewEvent): Unit = handleViewEvent(event as AuthViewEvent)
