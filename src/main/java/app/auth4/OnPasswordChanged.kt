/*
 * View event carrying new password text into state.
 */
package app.auth4

data class OnPasswordChanged(val password: String) : AuthViewEvent()
