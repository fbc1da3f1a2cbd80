/*
 * Composes a box of fixed token size, replaces its semantics with a remembered lambda, and draws
 * label text in a color that animates toward one picked from the flags. Node setup runs in a fixed
 * order: start the node, create it on insert or reuse it, set the measure policy, the composition
 * locals, the key hash and the modifier, then emit the text and end the node. When the changed
 * bits show nothing new and the composer permits skipping, the whole group is skipped.
 */
package app.search.ui

import androidx.compose.ui.semantics.ClearAndSetSemanticsElement
import app.graphics.ArgbColor
import app.motion.ColorAnimations
import app.node.NodeSetters
import app.semantics.DrawScopeReceiver
import app.tasks2.ComposerUtils
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import app.textstyle.TextAlignment
import app.ui.Alignments
import app.ui.theme.EffectsToken
import app.ui.theme.SizeTokens

/** Box holding [label], whose animated color follows the selected, focused and pressed flags. */
class SemanticLabelContent(val label: String, val style: LabelColors, val selected: Boolean, val focused: Boolean, val pressed: Boolean) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val it = composer as ComposerImpl
        // The body runs unless the low two bits of changed equal 2 (no change) and skipping is
        // allowed.
        if (it.shouldExecute((changed and 3) != 2, changed and 1)) {
            val modifier = androidx.compose.foundation.layout.d_2.h(SizeTokens.width, SizeTokens.height)
            val measurePolicy = J.q_2.d(Alignments.defaultAlignment, false)
            val hash = it.compoundKeyHash
            val locals = it.currentCompositionLocalMap
            val materialized = x0.a_2.c(it, modifier)
            val factory = NodeSetters.factory
            it.startNode()
            if (it.inserting) {
                it.createNode(factory)
            } else {
                it.useNode()
            }
            ComposerUtils.set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, it)
            ComposerUtils.set(locals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals, it)
            val setHash = NodeSetters.setHash
            // The compound key hash is written only on first insertion, or when the remembered
            // hash differs from the current one.
            if (it.inserting || it.rememberedValue() != hash) {
                run { it.updateRememberedValue(hash); it.apply(hash, setHash) }
            }
            ComposerUtils.set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier, it)
            // The semantics lambda (kind 0) is created on the first composition and reused later,
            // so the semantics element gets the same instance each time.
            var properties = it.rememberedValue()
            if (properties == androidx.compose.runtime.Composer.Empty) {
                properties = DatabaseOperation(0)
                it.updateRememberedValue(properties)
            }
            @Suppress("UNCHECKED_CAST")
            val element = ClearAndSetSemanticsElement(properties as (DrawScopeReceiver) -> Unit)
            // Priority order: focused+pressed, focused, selected+pressed, pressed, then default.
            // For example, selected=true with focused and pressed false falls through to
            // defaultColor, because selected alone has no branch.
            val color = if (focused && pressed) {
                style.focusedPressedColor
            } else {
                if (focused && !pressed) {
                    style.focusedColor
                } else {
                    if (selected && pressed) {
                        style.selectedPressedColor
                    } else {
                        if (pressed) {
                            style.pressedColor
                        } else {
                            style.defaultColor
                        }
                    }
                }
            }
            it.startRestartGroup(-969417610)
            // Animates toward the chosen color; the returned state is read below, so each new
            // frame of the animation redraws the text.
            val state = ColorAnimations.animate(color, MotionSchemes.resolveSpec(EffectsToken.DefaultEffects, it), null, it, 0, 12)
            it.endReplaceGroup()
            val textColor = (state.value as ArgbColor).value
            val alignment = androidx.compose.ui.text.style.TextAlign(3)
            TextRenderer.draw(label, element, textColor, 0L, null, null, null, 0L, alignment, 0L, 0, false, 0, 0, null, null, it, 0, 0, 261112)
            it.endNode()
        } else {
            it.skipToGroupEnd()
        }
    }
}
