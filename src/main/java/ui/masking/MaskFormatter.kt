/*
 * Formats input against a mask whose '#' characters are digit slots. mask trims the value to the
 * slot count and then runs normalize, which subclasses override to filter characters.
 */
package ui.masking

import T.b0_2

open class MaskFormatter(
    val mask: String,

    val placeholder: Char?,

    val showFullMask: (String) -> Boolean,
) : DigitFormatter {

    // number of digit slots ('#') in the mask
    val maskDigitCount = mask.count { it == '#' }

    private val transformer = DelegateHolder {
        // ::normalize is bound to this instance, so the input mask uses a subclass's override.
        NumberInputMask(mask, placeholder, ::normalize, showFullMask)
    }

    private val limits = b0_2(0, 0, 127)

    /**
     * Trimming happens before normalize. With mask "## ##" (4 slots), DigitMask given "1a234"
     * keeps "1a23" and returns "123".
     */
    final override fun mask(value: String) = normalize(value.take(maskDigitCount))

    final override fun getTransformer() = transformer

    override fun getLimits(): b0_2 = limits

    open fun normalize(value: String): String {
        return value
    }
}
