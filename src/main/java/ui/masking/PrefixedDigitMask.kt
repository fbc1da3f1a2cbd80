/*
 * Applies the same digit-only filtering as DigitMask and differs only in the limits it reports.
 */
package ui.masking

import T.b0_2

class PrefixedDigitMask(
    mask: String,
    placeholder: Char?,
    showFullMaskPredicate: (String) -> Boolean,
) : MaskFormatter(
    mask,
    placeholder,
    showFullMaskPredicate,
) {

    override fun normalize(value: String): String {
        val sb = StringBuilder()
        value.forEach { c ->
            if (c.isDigit()) {
                // Spaces, plus signs and brackets are dropped, so normalize turns "+7 (912)" into
                // "7912".
                sb.append(c)
            }
        }
        return sb.toString()
    }

    override fun getLimits(): b0_2 {
        return b0_2(3, 0, 123)
    }
}
