/*
 * Holds the whole registration screen state as an immutable value that handlers replace via copy,
 * and derives whether the current step's input may proceed.
 */
package app.auth.event

import util.ActionButtons

data class RegistrationState(
    val step: ClearEvent,
    val email: String,
    val password: String,
    val passwordConfirmation: String,
    val isNewUser: Boolean,
    val error: String?,
    val loading: Boolean,
    val mailTimerText: String,
    val canResendMail: Boolean,
    val errorCheckboxes: Boolean,
    val userAgreementAccepted: Boolean,
    val marketingLettersAccepted: Boolean,
    val personalDataAccepted: Boolean,
    val marketingGrantedPreviously: Boolean,
) {
    val isCurrentStepValid: Boolean
        get() = when (step) {
            ClearEvent.Email -> email.isNotEmpty() && ActionButtons.isValidEmail(email)
            ClearEvent.Password -> {
                // The password must be 6 to 30 characters from letters, digits and the listed
                // symbols, so abc12 fails on length.
                password.isNotEmpty() && password.matches("^[a-zA-Z0-9@#\$%^&+=(),.!?;-]{6,30}$".toRegex())
            }
            else -> true
        }
}
