/*
 * View event carrying new email text into state.
 */
package app.auth4

data class OnEmailChanged(val email: String) : AuthViewEvent()
