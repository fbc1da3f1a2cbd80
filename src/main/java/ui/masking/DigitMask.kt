/*
 * A MaskFormatter that strips every non-digit after the base class trims the input to the mask's
 * slot count.
 */
package ui.masking

import T.b0_2

class DigitMask(
    mask: String,
    placeholder: Char?,
    showFullMask: (String) -> Boolean,
) : MaskFormatter(
    mask,
    placeholder,
    showFullMask,
) {

    override fun normalize(value: String): String {
        val sb = StringBuilder()
        value.forEach { c ->
            if (c.isDigit()) {
                sb.append(c)
            }
        }
        return sb.toString()
    }

    override fun getLimits(): b0_2 {
        return b0_2(4, 0, 123)
    }
}
