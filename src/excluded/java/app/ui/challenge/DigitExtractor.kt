package app.ui.challenge

import T.b0_2
import app.ui.helpers.ObjectStore
import app.mapping.I_2
import ui.masking.DigitFormatter

class DigitExtractor : DigitFormatter {
    override val store: I_2 = ObjectStore(29)

    override val formatter: b0_2 = b0_2(3, 0, 123)

    override fun extractDigits(value: String): String {
        val sb = StringBuilder()
        for (ch in value) {
            // Char.isDigit also accepts non-ASCII Unicode digits.
            if (ch.isDigit()) {
                sb.append(ch)
            }
        }
        return sb.toString().take(3)
    }
}
