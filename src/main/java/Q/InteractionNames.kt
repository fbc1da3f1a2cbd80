package Q

import androidx.compose.foundation.interaction.MutableInteractionSource

/** Compose's interaction source under the shrunk name the decompiled code uses. */
typealias b_2 = MutableInteractionSource

/** A new interaction source. */
fun d_2(): MutableInteractionSource = MutableInteractionSource()
