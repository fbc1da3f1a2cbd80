package e0

import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.runtime.ProvidableCompositionLocal

/** Compose's composition locals of text under the shrunk name the decompiled code uses: [a] the selection colours. */
object n0_2 {
    @JvmField
    val a: ProvidableCompositionLocal<TextSelectionColors> = LocalTextSelectionColors
}
