package app.auth

/**
 * The sign-in screen's events under the names LoginScreen sends them by; each is the
 * AuthViewModel event of app.auth4 that it names.
 */
abstract class AuthViewModelViewEvent {
    typealias EmailChanged = app.auth4.OnEmailChanged
    typealias PasswordChanged = app.auth4.OnPasswordChanged
    typealias ForgotPasswordClicked = app.auth4.ForgotPasswordClicked
    typealias RegistrationClicked = app.auth4.RegistrationClicked
    typealias ScreenShown = app.auth4.AutofillRequested
}
