package ui.chip

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

import app.ui.image.ComponentSize

/**
 * Extra state of a chip: content colour, icon size and text style.
 */
data class DSChipExtraState(
    val contentColor: Color,
    val iconSize: ComponentSize,
    val textStyle: TextStyle
)
