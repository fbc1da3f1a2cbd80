/*
 * Hand-on for the decompiled code's name J.C_2: its field a is the ColumnScope a Column's content runs
 * in (ColumnScopeInstance); a(modifier, alignment) is ColumnScope.align, b(modifier, weight, fill) weight.
 */
package J

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object C_2 : ColumnScope by ColumnScopeInstance {
    @JvmField val a: C_2 = this

    @JvmStatic fun a(modifier: Modifier, alignment: Alignment.Horizontal): Modifier = with(ColumnScopeInstance) { modifier.align(alignment) }

    @JvmStatic fun b(modifier: Modifier, weight: Float, fill: Boolean): Modifier = with(ColumnScopeInstance) { modifier.weight(weight, fill) }
}
