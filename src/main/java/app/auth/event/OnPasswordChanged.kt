/*
 * An AuthEvent carrying a password string; equal passwords make equal events.
 */
package app.auth.event

internal data class OnPasswordChanged(val password: String) : AuthEvent()
