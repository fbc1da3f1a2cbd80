/*
 * A DigitFormatter whose mask returns input unchanged, reusing shared transformer and limit
 * values.
 */
package ui.masking

import T.b0_2
import app.mapping.H_2

class PassthroughMask : DigitFormatter {

    private val transformer = H_2.a

    private val limits = b0_2.e

    override fun mask(value: String) = value

    override fun getTransformer() = transformer

    override fun getLimits(): b0_2 = limits
}
