package ui.masking

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Shows the kept value inside [mask]: each '#' takes the next character of the normalized value,
 * other mask characters are shown between them. When [showFullMask] says so for the value, the
 * empty slots show [placeholder] (and the rest of the mask); otherwise the display ends after the
 * last character typed.
 */
class NumberInputMask(
    private val mask: String,
    private val placeholder: Char?,
    private val normalize: (String) -> String,
    private val showFullMask: (String) -> Boolean,
) : VisualTransformation {

    override fun filter(text: AnnotatedString): TransformedText {
        val value = normalize(text.text)
        val full = placeholder != null && showFullMask(value)
        val out = StringBuilder()
        // original offset -> transformed offset, one entry per kept character
        val slots = ArrayList<Int>()
        var next = 0
        for (m in mask) {
            if (m == '#') {
                if (next < value.length) {
                    slots.add(out.length)
                    out.append(value[next++])
                } else if (full) {
                    out.append(placeholder!!)
                } else {
                    break
                }
            } else {
                if (next >= value.length && !full) break
                out.append(m)
            }
        }
        val shown = out.toString()
        val kept = slots.size
        val mapping = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int = when {
                offset <= 0 -> if (kept > 0) slots[0] else 0
                offset >= kept -> if (kept > 0) minOf(slots[kept - 1] + 1, shown.length) else 0
                else -> slots[offset]
            }

            override fun transformedToOriginal(offset: Int): Int {
                var count = 0
                for (slot in slots) if (slot < offset) count++
                return minOf(count, text.length)
            }
        }
        return TransformedText(AnnotatedString(shown), mapping)
    }
}
