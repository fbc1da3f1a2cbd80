/*
 * Hand-on for the decompiled code's name J.D0_2: its field a is the RowScope a Row's content runs in
 * (RowScopeInstance); b(modifier, weight, fill) is RowScope.weight and a(modifier, alignment) RowScope.align.
 */
package J

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object D0_2 : RowScope by RowScopeInstance {
    @JvmField val a: D0_2 = this

    @JvmStatic fun b(modifier: Modifier, weight: Float, fill: Boolean): Modifier = with(RowScopeInstance) { modifier.weight(weight, fill) }

    @JvmStatic fun a(modifier: Modifier, alignment: Alignment.Vertical): Modifier = with(RowScopeInstance) { modifier.align(alignment) }
}
