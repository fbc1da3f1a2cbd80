package app.core2

/** The field's status is Valid (the call form of ValidatableField.isValid). */
fun ValidatableField<*>.isValid(): Boolean = isValid
