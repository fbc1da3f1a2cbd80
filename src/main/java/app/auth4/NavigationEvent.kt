package app.auth4

/**
 * Navigation that AuthViewModel sends to the sign-in screen (LoginEffectHandler).
 */
abstract class NavigationEvent {
    internal typealias GoToForgotPasswordScreen = app.auth4.GoToForgotPasswordScreen
    typealias GoToRegistration = app.auth4.GoToRegistration
    typealias CloseScreen = app.auth4.CloseScreen
    typealias GoToMain = app.auth4.GoToMain
}

object GoToRegistration : NavigationEvent()

object GoToSupportScreen : NavigationEvent()

/** Signed in: leave the sign-in screen. */
object GoToMain : NavigationEvent()

object CloseScreen : NavigationEvent()
