/*
 * Feeds one of two inputs into the view model, depending on kind. Kind 0 casts its argument to a
 * ForgotPasswordEvent and turns each event into a state copy, a reset-email send or a navigation
 * effect. Any other kind treats the argument as milliseconds left and writes an mm:ss string into
 * mailTimerText.
 */
package app.conversation.state

// object representations for lambda callbacks
class ForgotPasswordCallback(private val viewModel: ForgotPasswordViewModel, private val kind: Int) : Function1<Any, Unit> {
    override fun invoke(value: Any) {
        when (kind) {
            0 -> when (val event = value as ForgotPasswordEvent) {
                is OnEmailChanged -> viewModel.setState(viewModel.state.value.copy(email = event.email))
                ForgotPasswordEvent.SendEmail -> viewModel.sendResetEmail()
                // Resend uses the same path as the first send, so it also clears error and
                // canResendMail and sets loading again.
                ForgotPasswordEvent.ResendEmail -> viewModel.sendResetEmail()
                ForgotPasswordEvent.ClearError -> viewModel.setState(viewModel.state.value.copy(error = null))
                ForgotPasswordEvent.NavigateBack -> viewModel.sendEffect(ForgotPasswordEffect.NavigateBack)
                ForgotPasswordEvent.NavigateToLogin -> viewModel.sendEffect(ForgotPasswordEffect.NavigateToLogin)
            }
            else -> {
                // For 65_432 ms, integer division gives 65 seconds, so minutes is 1 and seconds is
                // 5, producing "01:05". The leftover 432 ms is dropped.
                val totalSeconds = (value as Long) / 1_000L
                val minutes = totalSeconds / 60L
                val seconds = totalSeconds % 60L
                // Minutes are padded but not capped, so 100 minutes prints as "100".
                val minutesText = if (minutes < 10) "0$minutes" else minutes.toString()
                val secondsText = if (seconds < 10) "0$seconds" else seconds.toString()
                viewModel.setState(viewModel.state.value.copy(mailTimerText = "$minutesText:$secondsText"))
            }
        }
    }
}
