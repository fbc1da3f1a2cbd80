/*
 * Draws a scrollbar thumb inside a Frame: a clip to the theme shape filled with the primary
 * content colour, handed to AnimatedState.ScrollbarDelay. The reversed flag picks the thumb's
 * visibility: fade in and out with a half-second idle delay, or always shown. The function runs in
 * its own restart group, and on recomposition it calls itself again with the captured arguments.
 */
package app.ui.compose

import animation.Transitions
import app.compose.ui.AlwaysVisible
import app.compose.ui.Frame
import app.compose.ui.HideWhileIdle
import app.ui2.AnimatedState
import graphics.Shapes
import modifiers.ClipModifiers
import androidx.compose.runtime.Composer
import text.theme.ColorTokens
import text.theme.DSShape
import text.theme.ShapeTokens
import androidx.compose.ui.Modifier
import kotlin.time.Duration.Companion.seconds

object ScrollbarHelper {
    /**
     * Both scroll-area branches use this thickness for their scrollbar modifiers.
     */
    @JvmField
    val ScrollbarThickness: Float = 6f

    fun showScrollbar(
        scope: Frame,
        modifier: Modifier?,
        reversed: Boolean,
        composer: Composer,
        flags: Int
    ) {
        composer.startRestartGroup(-1165477218)
        // 0x30 is always ORed in, so the modifier argument is never compared.
        var changed: Int = (if ((flags and 0x6) == 0) {
            (if (if ((flags and 0x8) == 0) composer.changed(scope) else composer.changedInstance(scope)) 0x4 else 0x2) or flags
        } else {
            flags
        }) or 0x30
        if ((flags and 0x180) == 0) {
            changed = changed or if (composer.changed(true)) 256 else 128
        }
        if ((flags and 0xc00) == 0) {
            // reversed records 2048 when changed and 1024 when not. A caller that already set bits
            // 0xc00 skips the comparison.
            changed = changed or if (composer.changed(reversed)) 2048 else 1024
        }
        var currentModifier: Modifier? = modifier
        // The masked value equals 1170 only when bits 0x400, 0x80, 0x10 and 0x2 are set and bit 1
        // is clear. Any other combination runs the body.
        if (composer.shouldExecute((changed and 0x493) != 1170, 1 and changed)) {
            currentModifier = Modifier
            val thumbModifier = androidx.compose.foundation.a_2.b(
                ClipModifiers.clip(currentModifier, (composer.consume(ShapeTokens.LocalShapes) as DSShape).shape),
                ColorTokens.ColorContentPrimary,
                Shapes.RectangleShape
            )
            // Either fades the thumb out after half a second of inactivity or keeps it shown
            val visibility = if (reversed) {
                HideWhileIdle(Transitions.fadeIn(null, 3), Transitions.fadeOut(null, 3), 0.5.seconds)
            } else {
                AlwaysVisible
            }
            AnimatedState.ScrollbarDelay(
                scope,
                thumbModifier,
                visibility,
                composer,
                8 or (changed and 0xe) or ((changed shl 3) and 0x1c00)
            )
        } else {
            composer.skipToGroupEnd()
        }
        val finalModifier = currentModifier
        val recomposeScope = composer.endRestartGroup()
        if (recomposeScope != null) {
            // The restart passes flags or 1. Bit 1 then makes the check at 320 unequal to 1170, so
            // a restarted call never skips there.
            recomposeScope.updateBlock = { nextComposer: Composer, _: Int ->
                showScrollbar(scope, finalModifier, reversed, nextComposer, flags or 1)
            }
        }
    }

}
