package app.compose.ui

import actions.StateAction
import androidx.compose.foundation.layout.d_2
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import callbacks.StateUpdater
import composables.ComposableBlock
import drawing.DrawLambda
import foundation.BoxPolicies
import foundation.ScrollState
import gestures.PointerHandlerLambda
import material.PanelState
import node.UiNodeOps
import nodeutil.KeyHashHelper
import overlay.OverlayContent
import pointer.PointerInputModifiers
import references.BoundPropertyReference
import runtime.ComposeHelpers
import runtime.ComposerConstants
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import styling.PanelStyling
import ui.Alignments
import androidx.compose.ui.Modifier
import ui.ModifierMaterializer
import ui.ModifierRoot

// Composable content lambda; [kind] selects which box layout it emits around [block].
class ComposeContentLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val block: ComposableBlock,
) : (Any?, Any?) -> Any? {

    /**
     * Fixes kind to 2; the state, panel state and scroll state become first, second and third,
     * which is the order kind 2 casts them back in.
     */
    constructor(
        state: MutableState?,
        panelState: PanelState?,
        scrollState: ScrollState?,
        block: ComposableBlock,
    ) : this(2, state, panelState, scrollState, block)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val empty = ComposerConstants.EMPTY
        when (kind) {
            0 -> {
                val composer = p1 as ComposerImpl
                // When the low two bits of the flags equal 2 and the composer is skipping, the
                // whole box is skipped and the previous output is kept.
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Every startReplaceGroup needs a matching endGroup(false) in the same order.
                    // The group opened when enabled is closed inside that branch, so the outer two
                    // groups stay balanced either way.
                    composer.startReplaceGroup(62573058)
                    var modifier: Modifier = d_2.c
                    composer.startReplaceGroup(62574086)
                    if ((first as ContainerState).enabled) {
                        composer.startReplaceGroup(5004770)
                        val controller = second as Controller
                        val changed = composer.changed(controller)
                        var remembered = composer.rememberedValue()
                        // The handler is rebuilt only when the controller changed or the slot is
                        // still empty. Otherwise the same instance is reused across
                        // recompositions.
                        if (changed || remembered === empty) {
                            remembered = PointerHandlerLambda(5, controller)
                            composer.updateRememberedValue(remembered)
                        }
                        val handler = remembered as PointerInputEventHandler
                        composer.endReplaceGroup()
                        // The pointer input is added only while the container is enabled. With
                        // Unit as the key, only a new handler instance can replace it.
                        modifier = PointerInputModifiers.pointerInput(modifier, Unit, handler)
                    }
                    composer.endReplaceGroup()
                    composer.endReplaceGroup()
                    val measurePolicy = BoxPolicies.measurePolicy(Alignments.topStart, false)
                    val keyHash = ComposeHelpers.currentCompositeKeyHash(composer)
                    val locals = composer.currentCompositionLocalMap
                    val materialized = ModifierMaterializer.materialize(composer, modifier)
                    val factory = UiNodeOps.create
                    // startReusableNode opens the node group that endGroup(true) closes at the end
                    // of this branch. A node is created only while inserting; otherwise the
                    // existing node is reused.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeHelpers.update(measurePolicy, UiNodeOps.setMeasurePolicy, composer)
                    ComposeHelpers.update(locals, UiNodeOps.setLocals, composer)
                    val setKeyHash = UiNodeOps.setKeyHash
                    // The key hash is written on insert, or when it differs from the value stored
                    // in the slot.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        KeyHashHelper.applyCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposeHelpers.update(materialized, UiNodeOps.setModifier, composer)
                    // The content runs inside the node, after its modifier is set, so it becomes
                    // that node's children.
                    block.invoke(third as ContentScope, composer, 0)
                    composer.endNode()
                }
            }
            1 -> {
                val flags = (p2 as Number).toInt()
                val composer = p1 as ComposerImpl
                // The body runs only if the composer agrees given bit 0 of the flags and whether
                // the low two bits differ from 2; otherwise the group is skipped.
                if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
                    var remembered = composer.rememberedValue()
                    val state = second as MutableState
                    // The updater is created on first composition and kept after that.
                    if (remembered === empty) {
                        remembered = StateUpdater(state, 12)
                        composer.updateRememberedValue(remembered)
                    }
                    val callback = remembered as (Any?) -> Any?
                    val modifier = androidx.compose.ui.layout.a_2.d(first as Modifier, callback)
                    val measurePolicy = BoxPolicies.measurePolicy(Alignments.topStart, true)
                    val hash = composer.compoundKeyHash
                    // Folds the 64-bit hash into an Int. For hash 0x1_00000002, hash ushr 32 is 1,
                    // the xor gives 0x1_00000003, and toInt keeps 3.
                    val keyHash = (hash xor (hash ushr 32)).toInt()
                    val locals = composer.currentCompositionLocalMap
                    val materialized = ModifierMaterializer.materialize(composer, modifier)
                    val factory = UiNodeOps.create
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeHelpers.update(measurePolicy, UiNodeOps.setMeasurePolicy, composer)
                    ComposeHelpers.update(locals, UiNodeOps.setLocals, composer)
                    val setKeyHash = UiNodeOps.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        KeyHashHelper.applyCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposeHelpers.update(materialized, UiNodeOps.setModifier, composer)
                    block.invoke(composer, 0)
                    // Remembered slots are read in sequence, so this read must stay after the
                    // content. Moving it would pair it with a different slot.
                    var rememberedAction = composer.rememberedValue()
                    if (rememberedAction === empty) {
                        rememberedAction = StateAction(state, 9)
                        composer.updateRememberedValue(rememberedAction)
                    }
                    val action = rememberedAction as () -> Any?
                    (third as OverlayContent).render(action, composer, 6)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val flags = (p2 as Number).toInt()
                val composer = p1 as ComposerImpl
                if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
                    val layoutModifier = androidx.compose.ui.layout.a_2.c(ModifierRoot.instance, "Container")
                    // The draw lambda gets a reference bound to the state's value property, not a
                    // copy of its current value.
                    val valueReference = BoundPropertyReference(
                        0,
                        9,
                        MutableState::class.java,
                        first as MutableState,
                        "value",
                        "getValue()Ljava/lang/Object;",
                    )
                    // The style is derived from the panel state each time this branch runs.
                    val style = PanelStyling.styleFor(second as PanelState)
                    val drawModifier = androidx.compose.ui.draw.a_2.c(
                        layoutModifier,
                        DrawLambda(valueReference, third as ScrollState, style, 22),
                    )
                    val measurePolicy = BoxPolicies.measurePolicy(Alignments.topStart, true)
                    val keyHash = ComposeHelpers.currentCompositeKeyHash(composer)
                    val locals = composer.currentCompositionLocalMap
                    val materialized = ModifierMaterializer.materialize(composer, drawModifier)
                    val factory = UiNodeOps.create
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeHelpers.update(measurePolicy, UiNodeOps.setMeasurePolicy, composer)
                    ComposeHelpers.update(locals, UiNodeOps.setLocals, composer)
                    val setKeyHash = UiNodeOps.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        KeyHashHelper.applyCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposeHelpers.update(materialized, UiNodeOps.setModifier, composer)
                    block.invoke(composer, 0)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        return Unit
    }
}
