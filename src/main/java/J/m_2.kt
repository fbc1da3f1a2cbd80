/*
 * Hand-on for the decompiled code's name J.m_2 called as a function: Arrangement.spacedBy with the Dp
 * as raw Float (its fields are pointed at androidx.compose.foundation.layout.Arrangement directly).
 */
package J

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.Dp

object m_2 {
    @JvmStatic fun g(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(Dp(space))
}
