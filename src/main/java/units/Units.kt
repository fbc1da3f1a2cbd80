/*
 * The decompiled code's shrunk package units for Compose's size and position values, built from
 * the raw numbers the code holds.
 */
package units

/** A size of [value] dp. */
fun Dp(value: Int): androidx.compose.ui.unit.Dp = androidx.compose.ui.unit.Dp(value.toFloat())

/** An offset from its packed form: x in the upper 32 bits, y in the lower, each a float's bits. */
fun Offset(packed: Long): androidx.compose.ui.geometry.Offset =
    androidx.compose.ui.geometry.Offset(Float.fromBits((packed ushr 32).toInt()), Float.fromBits(packed.toInt()))
