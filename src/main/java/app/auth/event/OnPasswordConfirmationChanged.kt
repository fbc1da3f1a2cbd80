/*
 * An AuthEvent for the confirmation field, whose value is also named password.
 */
package app.auth.event

internal data class OnPasswordConfirmationChanged(val password: String) : AuthEvent()
