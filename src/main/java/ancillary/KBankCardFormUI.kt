/*
 * Groups the five bank card inputs, each a ValidatableField of String, for one form.
 */
package ancillary

import app.core2.ValidatableField

data class KBankCardFormUI(
    val number: ValidatableField<String>,
    val month: ValidatableField<String>,
    val year: ValidatableField<String>,
    val cvv: ValidatableField<String>,
    val cardHolder: ValidatableField<String>
)
