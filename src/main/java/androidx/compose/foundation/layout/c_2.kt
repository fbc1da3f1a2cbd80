/*
 * Hand-on for the decompiled code's name c_2: padding and offset modifiers and PaddingValues of
 * compose foundation-layout (PaddingKt, OffsetKt) as its callers use them, with Dp as raw Float.
 * Each member hands on to the real one. Defaulted paddings are 0.dp, which the callers pass anyway.
 */
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection

object c_2 {
    @JvmStatic fun j(m: Modifier, all: Float): Modifier = m.padding(Dp(all))
    @JvmStatic fun l(m: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier =
        m.padding(horizontal = Dp(horizontal), vertical = Dp(vertical))
    @JvmStatic fun k(horizontal: Float, vertical: Float, m: Modifier): Modifier =
        m.padding(horizontal = Dp(horizontal), vertical = Dp(vertical))
    @JvmStatic fun n(m: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        m.padding(Dp(start), Dp(top), Dp(end), Dp(bottom))
    @JvmStatic fun i(m: Modifier, values: PaddingValues): Modifier = m.padding(values)
    @JvmStatic fun a(horizontal: Float, vertical: Float, mask: Int): PaddingValues =
        PaddingValues(horizontal = Dp(horizontal), vertical = Dp(vertical))
    @JvmStatic fun c(start: Float, top: Float, end: Float, bottom: Float, mask: Int): PaddingValues =
        PaddingValues(Dp(start), Dp(top), Dp(end), Dp(bottom))
    @JvmStatic fun e(values: PaddingValues, direction: LayoutDirection): Float = values.calculateStartPadding(direction).value
    @JvmStatic fun d(values: PaddingValues, direction: LayoutDirection): Float = values.calculateEndPadding(direction).value
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun g(m: Modifier, offset: Function1<*, *>): Modifier = m.offset(offset as Density.() -> IntOffset)
}
