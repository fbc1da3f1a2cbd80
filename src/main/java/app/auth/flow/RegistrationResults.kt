package app.auth.flow

/** The e-mail check of registration (RegistrationChecker.registerUser). */
abstract class RegistrationResult {
    /** register/ took the e-mail; isNewUser tells whether the service did not know it. */
    data class Success(val isNewUser: Boolean) : RegistrationResult()

    object EmailIsAlreadyInUse : RegistrationResult()
}

/** ConsentChecker's answer: the e-mail agreed to marketing mail before. */
object AuthApi

/** ConsentChecker's answer: the e-mail did not agree to marketing mail. */
object EditorActionListener

/** ConsentChecker's answer: the consents could not be read. */
object ClickableHolder
