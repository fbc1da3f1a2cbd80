package androidx.compose.ui.layout

import androidx.compose.ui.Modifier

/** Compose's size-change modifier under the shrunk name the decompiled code calls it by. */
object a_2 {
    /** [modifier] that hands each new size (packed) to [onSizeChanged]. */
    @JvmStatic
    fun f(modifier: Modifier, onSizeChanged: (Any?) -> Unit): Modifier = modifier.onSizeChanged { onSizeChanged(it) }
}
