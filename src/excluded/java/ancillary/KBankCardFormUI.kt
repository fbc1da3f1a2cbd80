package ancillary

import app.core2.ValidatableField

/**
 * Groups one ValidatableField per card input, each field separately.
 */
data class KBankCardFormUI(
    val number: ValidatableField,
    val month: ValidatableField,
    val year: ValidatableField,
    val cvv: ValidatableField,
    val cardHolder: ValidatableField
)
