package app.search.ui

import androidx.compose.ui.semantics.ClearAndSetSemanticsElement
import app.compose.HashSupport
import app.graphics.ArgbColor
import app.layout.BoxPolicies
import app.motion.ColorAnimations
import app.node.NodeSetters
import app.semantics.DrawScopeReceiver
import app.tasks2.ComposerUtils
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import app.tasks2.SlotMarkers
import app.textstyle.TextAlignment
import app.ui.Alignments
import app.ui.ModifierSupport
import app.ui.theme.EffectsToken
import app.ui.theme.SizeTokens

/** Box holding [label], whose animated color follows the selected, focused and pressed flags. */
class SemanticLabelContent(val label: String, val style: LabelColors, val selected: Boolean, val focused: Boolean, val pressed: Boolean) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val it = composer as ComposerImpl
        // The low two bits of changed decide whether this call may be skipped. When it is skipped,
        // skipToGroupEnd keeps the slot table in step.
        if (it.shouldRender(changed and 1, (changed and 3) != 2)) {
            val modifier = androidx.compose.foundation.layout.d_2.h(SizeTokens.width, SizeTokens.height)
            val measurePolicy = BoxPolicies.measurePolicy(Alignments.defaultAlignment, false)
            val hash = it.compoundKeyHash
            val locals = it.currentLocals()
            val materialized = ModifierSupport.materialize(it, modifier)
            val factory = NodeSetters.factory
            it.startNode()
            // A node is created on first insertion and reused on recomposition.
            if (it.inserting) {
                it.createNode(factory)
            } else {
                it.useNode()
            }
            ComposerUtils.set(measurePolicy, NodeSetters.setMeasurePolicy, it)
            ComposerUtils.set(locals, NodeSetters.setLocals, it)
            val setHash = NodeSetters.setHash
            // The hash is written only on insertion or when the stored slot differs.
            if (it.inserting || it.nextSlot() != hash) {
                HashSupport.updateHash(hash, it, hash, setHash)
            }
            ComposerUtils.set(materialized, NodeSetters.setModifier, it)
            var properties = it.nextSlot()
            // The semantics block is created once and kept in the slot, so recompositions pass the
            // same instance.
            if (properties == SlotMarkers.empty) {
                properties = DatabaseOperation(0)
                it.updateSlot(properties)
            }
            @Suppress("UNCHECKED_CAST")
            val element = ClearAndSetSemanticsElement(properties as (DrawScopeReceiver) -> Unit)
            // Precedence is focused+pressed, then focused, then selected+pressed, then pressed.
            // Selected without pressed gets the default color.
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
            // This group wraps the animation call and must be closed by end(false) before the text
            // is drawn.
            it.startGroup(-969417610)
            val state = ColorAnimations.animate(color, MotionSchemes.resolveSpec(EffectsToken.DefaultEffects, it), null, it, 0, 12)
            it.end(false)
            val textColor = (state.value as ArgbColor).value
            val alignment = TextAlignment(3)
            TextRenderer.draw(label, element, textColor, 0L, null, null, null, 0L, alignment, 0L, 0, false, 0, 0, null, null, it, 0, 0, 261112)
            // Closes the node opened by startNode.
            it.end(true)
        } else {
            it.skipToGroupEnd()
        }
    }
}
