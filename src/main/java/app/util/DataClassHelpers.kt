/*
 * The pieces of a data class's toString and hashCode that the design-system token classes
 * (text.theme.DsColors, DsPaddings) are written with: colours as raw packed Longs printed as
 * Color(...), dimensions as raw Floats printed as Dp, and the 31-multiplier hash fold.
 */
package app.util

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

object DataClassHelpers {
    /** Appends the colour, then the label of the field that follows it. */
    @JvmStatic
    fun appendColor(color: Long, nextLabel: String, builder: StringBuilder): StringBuilder =
        builder.append(Color(color.toULong()).toString()).append(nextLabel)

    /** Appends the last colour and the closing character, and returns the whole text. */
    @JvmStatic
    fun finishColor(color: Long, builder: StringBuilder, end: Char): String =
        builder.append(Color(color.toULong()).toString()).append(end).toString()

    /** Appends the dimension, then the label of the field that follows it. */
    @JvmStatic
    fun appendDp(value: Float, builder: StringBuilder, nextLabel: String): StringBuilder =
        builder.append(Dp(value).toString()).append(nextLabel)

    /** (hash so far + hash of the colour) * multiplier. */
    @JvmStatic
    fun hashLong(hash: Int, multiplier: Int, value: Long): Int = (hash + value.hashCode()) * multiplier

    /** (hash so far + hash of the float) * multiplier. */
    @JvmStatic
    fun hashFloat(hash: Int, value: Float, multiplier: Int): Int = (hash + value.hashCode()) * multiplier
}
