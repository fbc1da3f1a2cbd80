/*
 * Converts a value according to kind, and the companion holds one shared instance for each kind
 * from 0 to 15; the arity argument is ignored. The conversions include identity, Number to Int,
 * Boolean checks, a colour split into four floats, and a packed size turned into two floats or
 * back. A few ignore their input and return a fixed spring or a zero offset.
 */
package app.dispatch

import app.bridge2.FloatRange
import app.bridge2.InAppHolder
import app.bridge2.SizeRange
import app.bridge2.SpringFactory
import app.colors.ColorSpaceHolder
import app.graphics.ColorValue
import app.graphics.GraphicsLayerState
import app.graphics.SizeHolder
import app.units.IntOffsetValue

class ValueConverter(
    @Suppress("UNUSED_PARAMETER") arity: Int,
    @JvmField val kind: Int
) : (Any?) -> Any? {
    override fun invoke(argument: Any?): Any? {
        return when (kind) {
            0 -> argument
            // Kinds 1 and 2 do the same thing: they truncate any Number to an Int.
            1 -> (argument as Number).toInt()
            2 -> (argument as Number).toInt()
            // Kinds 3 to 6 only check the type: a Boolean comes back unchanged, and anything else
            // throws ClassCastException.
            3 -> argument as Boolean
            4 -> argument as Boolean
            5 -> argument as Boolean
            6 -> argument as Boolean
            7 -> {
                // The colour is first converted into the shared conversion space, then split into
                // alpha, red, green and blue, in that order.
                val source = ColorValue.convert((argument as ColorValue).packedValue, ColorSpaceHolder.conversionSpace)
                FloatRange(
                    ColorValue.alpha(source),
                    ColorValue.red(source),
                    ColorValue.green(source),
                    ColorValue.blue(source)
                )
            }
            8 -> argument
            9 -> {
                val size = (argument as SizeHolder).packedValue
                SizeRange(SizeHolder.x(size), SizeHolder.y(size))
            }
            10 -> {
                val size = argument as SizeRange
                SizeHolder(GraphicsLayerState.pack(size.first, size.second))
            }
            11 -> {
                argument as InAppHolder?
                SpringFactory.spring(0f, 0f, null, 7)
            }
            12 -> {
                (argument as IntOffsetValue).packedValue
                IntOffsetValue(0L)
            }
            13 -> {
                (argument as IntOffsetValue).packedValue
                IntOffsetValue(0L)
            }
            // Negation comes before a division that truncates toward zero, so 7 gives -3 and -6
            // gives 3.
            14 -> -(argument as Number).toInt() / 2
            15 -> {
                // The shared default offset spring is returned, whatever holder is passed.
                argument as InAppHolder?
                AnnotatedStringPart.offsetSpring
            }
            // Keeps the upper 32 bits of the packed value and clears the lower 32 bits.
            else -> IntOffsetValue(((argument as IntOffsetValue).packedValue shr 32).toInt().toLong() shl 32)
        }
    }

    companion object {
        @JvmField val INT_ZERO = ValueConverter(1, 0)
        @JvmField val INT_ONE = ValueConverter(1, 1)
        @JvmField val INT_TWO = ValueConverter(1, 2)
        @JvmField val INT_THREE = ValueConverter(1, 3)
        @JvmField val INT_FOUR = ValueConverter(1, 4)
        @JvmField val INT_FIVE = ValueConverter(1, 5)
        @JvmField val INT_SIX = ValueConverter(1, 6)
        @JvmField val INT_SEVEN = ValueConverter(1, 7)
        @JvmField val INT_EIGHT = ValueConverter(1, 8)
        @JvmField val INT_NINE = ValueConverter(1, 9)
        @JvmField val INT_TEN = ValueConverter(1, 10)
        @JvmField val INT_ELEVEN = ValueConverter(1, 11)
        @JvmField val INT_TWELVE = ValueConverter(1, 12)
        @JvmField val INT_THIRTEEN = ValueConverter(1, 13)
        @JvmField val INT_FOURTEEN = ValueConverter(1, 14)
        @JvmField val INT_FIFTEEN = ValueConverter(1, 15)
    }
}
