/*
 * Hand-on for the decompiled code's name androidx.compose.foundation.layout.a_2: its field a is the
 * BoxScope a Box's content runs in (BoxScopeInstance), and a(modifier, alignment) is BoxScope.align.
 */
package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object a_2 : BoxScope by BoxScopeInstance {
    @JvmField val a: a_2 = this

    @JvmStatic fun a(modifier: Modifier, alignment: Alignment): Modifier = with(BoxScopeInstance) { modifier.align(alignment) }
}
