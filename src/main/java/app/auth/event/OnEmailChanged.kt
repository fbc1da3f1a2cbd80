/*
 * An AuthEvent carrying a new email string; equal emails make equal events.
 */
package app.auth.event

internal data class OnEmailChanged(val email: String) : AuthEvent()
