/*
 * Validates the text of one card field. The kind chooses the rule set, and FieldRules supplies the
 * pattern and the lengths. Most rule sets test for an empty value first and then for shape, so the
 * first failing test decides the ErrorCode.
 */
package validation

import ancillary.ErrorCode
import app.core2.FieldStatus
import app.core2.Valid
import app.core2.ValidationError
import cards.FieldRules

// Validates one card field; any kind other than the named ones checks the expiry year.
class FieldValidator(
    val rules: FieldRules,
    val kind: Int,
) : (Any?) -> FieldStatus {
    override fun invoke(p1: Any?): FieldStatus {
        // A null or non-String value fails this cast.
        val t = p1 as String
        return when (kind) {
            CARD_HOLDER -> when {
                t.isEmpty() -> ValidationError(ErrorCode.FillInCardHolder)
                // containsMatchIn succeeds on a match anywhere in the text, so whether the whole
                // name must match depends on latinRegex's own anchors.
                !rules.latinRegex.containsMatchIn(t) -> ValidationError(ErrorCode.LatinOnly)
                else -> Valid
            }

            MONTH -> when {
                t.isEmpty() -> ValidationError(ErrorCode.FillInAllFields)
                // A value of the right length and all digits, such as 13 or 00, passes this test
                // and then fails the 1..12 range test.
                t.length != rules.monthLength || !t.all { it.isDigit() } -> ValidationError(ErrorCode.InvalidMonth)
                else -> {
                    val month = t.toIntOrNull()
                    if (month == null || month !in 1..12) {
                        ValidationError(ErrorCode.InvalidMonth)
                    } else {
                        Valid
                    }
                }}

            NUMBER -> when {
                // An empty number passes the digit test, because all is true on empty input, and
                // then fails on length whenever minNumberLength is above 0.
                !t.all { it.isDigit() } -> ValidationError(ErrorCode.DigitsOnly)
                t.length < rules.minNumberLength -> ValidationError(ErrorCode.FillInNumber)
                        else -> Valid
            }

            CVV -> when {
                t.isEmpty() -> ValidationError(ErrorCode.FillInAllFields)
                t.length != rules.cvvLength || !t.all { it.isDigit() } -> ValidationError(ErrorCode.InvalidCVV)
                else -> Valid
            }

            else -> when {
                // Only length and digits are checked; the year is not compared with the current
                // date here.
                t.isEmpty() -> ValidationError(ErrorCode.FillInAllFields)
                t.length != rules.yearLength || !t.all { it.isDigit() } -> ValidationError(ErrorCode.InvalidYear)
                        else -> Valid
            }
        }
    }

    /**
     * These are the kind values passed to the constructor.
     */
    companion object {
        internal const val CARD_HOLDER = 0
        internal const val MONTH = 1
        internal const val NUMBER = 2
        internal const val CVV = 3
    }
}
