package app.conversation.state

/** Events of the password-reset screen, handled by ForgotPasswordCallback (kind 0). */
abstract class ForgotPasswordEvent {
    typealias SendEmail = ActionIdle

    object ResendEmail : ForgotPasswordEvent()

    object ClearError : ForgotPasswordEvent()

    object NavigateBack : ForgotPasswordEvent()

    object NavigateToLogin : ForgotPasswordEvent()
}

/** The "ДАЛЕЕ" button of the e-mail step: send the reset link. */
object ActionIdle : ForgotPasswordEvent()

/** Navigation the password-reset view model sends to its screen. */
sealed class ForgotPasswordEffect {
    object NavigateBack : ForgotPasswordEffect()

    object NavigateToLogin : ForgotPasswordEffect()
}

/** The e-mail to send the link to, then the link sent (with the resend countdown). */
enum class ForgotPasswordStep { Email, Complete }
