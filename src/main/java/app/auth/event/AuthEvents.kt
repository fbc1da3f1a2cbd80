package app.auth.event

/** Events of the sign-up screen, handled by RegistrationEventHandler. */
sealed class AuthEvent

/** The marketing letters box was set. */
internal data class MarketingLettersToggled(val enabled: Boolean) : AuthEvent()

/** The user agreement box was tapped. */
internal object ShowBottomSheetAction : AuthEvent()

/** The personal data box was tapped. */
internal object Logging : AuthEvent()

/** "ДАЛЕЕ": the next step. */
internal object ActionReady : AuthEvent()

internal object BackClicked : AuthEvent()

/** The support link: the messenger. */
internal object ContactFormFragment : AuthEvent()

/** "Отправить ещё раз": the activation mail again. */
internal object AnnotatedStringSpans : AuthEvent()

/** The error was seen. */
internal object DetentMatch : AuthEvent()

/** The sign-up is over: close the screen. */
internal object Coupon : AuthEvent()

/** Navigation that the sign-up view model sends to its screen (AuthEffectHandler). */
sealed class Navigator

internal object OnStartAction : Navigator()

internal object OnAuthorizeAction : Navigator()

internal data class OnLoginAction(val email: String) : Navigator()

internal object OnRegisterAction : Navigator()

internal object OnRecoverAction : Navigator()

internal object OnCloseAction : Navigator()

internal object OnShowErrorAction : Navigator()

internal object MarketingConsentLink : Navigator()

internal object PersonalDataLink : Navigator()

internal object PrivacyPolicyLink : Navigator()

internal object UserAgreementLink : Navigator()

/** The steps of the sign-up, in order. */
enum class ClearEvent { Email, Password, PasswordConfirmation, RegistrationComplete }
