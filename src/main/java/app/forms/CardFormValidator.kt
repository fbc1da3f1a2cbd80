package app.forms

/**
 * The rules the card form's fields are checked against (validation.FieldValidator): a Latin
 * cardholder name, a two-digit month and year, at least 16 digits of card number and a 3-digit
 * CVV.
 */
class CardFormValidator {
    val latinRegex: Regex = Regex("^[A-Za-z][A-Za-z .'-]*$")
    val monthLength: Int = 2
    val yearLength: Int = 2
    val minNumberLength: Int = 16
    val cvvLength: Int = 3
}
