/*
 * Wraps a value with its validation status; isValid is true only when the status is Valid.
 */
package app.core2

data class ValidatableField<T>(
    val value: T,
    val status: FieldStatus = NotValidated,
    val statusVisible: Boolean = false
) { val isValid: Boolean get() = status == Valid }
