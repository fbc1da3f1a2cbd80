package app.core2

/*
 * The validation state of a form field (ValidatableField.status): not checked yet, valid, or an
 * error with the code (or error object) that tells the screen which message to show.
 */
sealed class FieldStatus

object NotValidated : FieldStatus()

object Valid : FieldStatus()

data class ValidationError(val error: Any) : FieldStatus()

/** The same error under the name the contacts form and the date checks use. */
typealias ValidationError2 = ValidationError
