/*
 * Hand-on for the decompiled code's name d_2: the size modifiers of compose foundation-layout
 * (SizeKt) as its callers use them, with Dp as raw Float and the default mask of $default calls.
 * Each member hands on to the real androidx.compose.foundation.layout modifier.
 */
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

object d_2 {
    @JvmField val a: Modifier = Modifier.fillMaxWidth()
    @JvmField val b: Modifier = Modifier.fillMaxHeight()
    @JvmField val c: Modifier = Modifier.fillMaxSize()

    @JvmStatic fun c(m: Modifier, fraction: Float): Modifier = m.fillMaxWidth(fraction)
    @JvmStatic fun d(m: Modifier, height: Float): Modifier = m.height(Dp(height))
    @JvmStatic fun o(m: Modifier, width: Float): Modifier = m.width(Dp(width))
    @JvmStatic fun k(m: Modifier, size: Float): Modifier = m.size(Dp(size))
    @JvmStatic fun l(width: Float, height: Float, m: Modifier): Modifier = m.size(Dp(width), Dp(height))
    @JvmStatic fun h(width: Float, height: Float): Modifier = Modifier.size(Dp(width), Dp(height))
    @JvmStatic fun a(minWidth: Float, minHeight: Float, m: Modifier): Modifier = m.defaultMinSize(Dp(minWidth), Dp(minHeight))
    @JvmStatic fun f(m: Modifier, min: Float, max: Float, mask: Int): Modifier =
        m.heightIn(dp(min, mask, 1), dp(max, mask, 2))
    @JvmStatic fun q(m: Modifier, min: Float, max: Float, mask: Int): Modifier =
        m.widthIn(dp(min, mask, 1), dp(max, mask, 2))
    @JvmStatic fun n(m: Modifier, minWidth: Float, minHeight: Float, maxWidth: Float, maxHeight: Float, mask: Int): Modifier =
        m.sizeIn(dp(minWidth, mask, 1), dp(minHeight, mask, 2), dp(maxWidth, mask, 4), dp(maxHeight, mask, 8))
    @JvmStatic fun t(m: Modifier): Modifier = m.fillMaxWidth()
    @JvmStatic fun r(m: Modifier): Modifier = m.wrapContentHeight()

    /** A parameter whose bit is set in the default mask takes the real default, Dp.Unspecified. */
    private fun dp(value: Float, mask: Int, bit: Int): Dp = if (mask and bit != 0) Dp.Unspecified else Dp(value)
}
