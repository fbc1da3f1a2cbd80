/*
 * Hand-on for the decompiled code's name androidx.compose.foundation.a_2: background and clickable
 * modifiers (BackgroundKt, ClickableKt) with Color as a raw Long and the default mask of the
 * clickable call; hands on to Modifier.background and Modifier.clickable.
 */
package androidx.compose.foundation

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role

object a_2 {
    @JvmStatic fun b(m: Modifier, color: Long, shape: Shape): Modifier = m.background(Color(color.toULong()), shape)

    /** clickable(interactionSource, indication, enabled, role, onClick); mask bit 4 leaves enabled at its default, true. */
    @JvmStatic fun c(
        m: Modifier, interactionSource: MutableInteractionSource?, indication: Indication?, enabled: Boolean,
        role: Role?, onClick: () -> Unit, mask: Int,
    ): Modifier = m.clickable(interactionSource, indication, if (mask and 4 != 0) true else enabled, null, role, onClick)
}
