package androidx.compose.ui.focus

import androidx.compose.ui.Modifier

/** Compose's focus-change modifier under the shrunk name the decompiled code calls it by. */
object a_2 {
    @JvmStatic
    fun c(modifier: Modifier, onFocusChanged: (Any?) -> Unit): Modifier = modifier.onFocusChanged { onFocusChanged(it) }
}
