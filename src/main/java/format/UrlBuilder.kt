/*
 * The decompiled code's name format.UrlBuilder for the pieces of a colour set's toString and
 * hashCode (designsystem.ButtonColors, CheckboxColors ..., app.tags.TagColors): the same helpers as
 * app.util.DataClassHelpers, colours as raw packed Longs.
 */
package format

import app.util.DataClassHelpers

object UrlBuilder {
    /** Appends the colour, then the label of the field that follows it. */
    @JvmStatic
    fun appendColor(color: Long, nextLabel: String, builder: StringBuilder): StringBuilder =
        DataClassHelpers.appendColor(color, nextLabel, builder)

    /** Appends the last colour and the closing character, and returns the whole text. */
    @JvmStatic
    fun appendLast(color: Long, builder: StringBuilder, end: Char): String = DataClassHelpers.finishColor(color, builder, end)

    @JvmStatic
    fun appendColorAndClose(color: Long, builder: StringBuilder, end: Char): String = DataClassHelpers.finishColor(color, builder, end)

    /** (hash so far + hash of the colour) * multiplier. */
    @JvmStatic
    fun combineHash(hash: Int, multiplier: Int, color: Long): Int = DataClassHelpers.hashLong(hash, multiplier, color)

    @JvmStatic
    fun mixHash(hash: Int, multiplier: Int, color: Long): Int = DataClassHelpers.hashLong(hash, multiplier, color)
}
