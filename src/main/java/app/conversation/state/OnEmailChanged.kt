/*
 * Event carrying the new email text, which kind-0 ForgotPasswordCallback copies into the state.
 */
package app.conversation.state

data class OnEmailChanged(val email: String) : ForgotPasswordEvent()
