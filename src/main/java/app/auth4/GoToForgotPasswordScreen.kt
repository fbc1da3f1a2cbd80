/*
 * Navigation event carrying the typed email to the forgot-password screen.
 */
package app.auth4

internal data class GoToForgotPasswordScreen(val email: String) : NavigationEvent()
