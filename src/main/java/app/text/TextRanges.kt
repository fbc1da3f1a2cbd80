package app.text

import androidx.compose.ui.text.TextRange

object TextRanges {
    /** Whether the range is collapsed to a cursor (selects nothing). */
    fun isEmpty(range: TextRange): Boolean = range.collapsed
}
