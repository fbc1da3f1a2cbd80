/*
 * Immutable snapshot of the forgot-password screen, which the view model replaces with copies.
 */
package app.conversation.state

data class ForgotPasswordState(
    val step: ForgotPasswordStep,
    val email: String,
    val loading: Boolean,
    val error: String?,
    val mailTimerText: String,
    val canResendMail: Boolean
)
