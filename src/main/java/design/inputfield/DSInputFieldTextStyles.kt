/*
 * Holds a separate TextStyle for each text role an input field renders, so parts such as the
 * placeholder, error or label can each be styled on their own.
 */
package design.inputfield

import androidx.compose.ui.text.TextStyle

public data class DSInputFieldTextStyles(
    val valueTextStyle: TextStyle,
    val readOnlyValueTextStyle: TextStyle,
    val placeholderTextStyle: TextStyle,
    val errorTextStyle: TextStyle,
    val additionalTextStyle: TextStyle,
    val prefixTextStyle: TextStyle,
    val suffixTextStyle: TextStyle,
    val prependTextStyle: TextStyle,
    val appendTextStyle: TextStyle,
    val labelTextStyle: TextStyle,
    val labelMiniTextStyle: TextStyle,
)
