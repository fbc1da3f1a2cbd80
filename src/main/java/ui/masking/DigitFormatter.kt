package ui.masking

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.VisualTransformation

/** An input field's format: the value kept from what is typed, how it is shown, and the keyboard it asks for. */
interface DigitFormatter {
    fun mask(value: String): String

    fun getTransformer(): VisualTransformation

    fun getLimits(): KeyboardOptions
}
