/*
 * Emits one layout node in a Compose composition, choosing by kind among three variants that build
 * the node the same way. Each variant reads the changed flags to decide whether to skip, then
 * builds a modifier chain. It starts a reusable node, creating it when inserting and reusing it
 * otherwise, and sets the measure policy, composition locals, compound key hash and modifier in
 * that order. It then runs the captured block as the node's content and closes the node. Kind 0
 * adds pointer input only when the container is enabled; kind 1 wraps a modifier with a remembered
 * state callback and renders an overlay after the block; the remaining kind draws a panel from
 * state, panel styling and scroll state.
 */
package app.compose.ui

import actions.StateAction
import androidx.compose.foundation.layout.d_2
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import callbacks.StateUpdater
import composables.ComposableBlock
import drawing.DrawLambda
import foundation.ScrollState
import gestures.PointerHandlerLambda
import material.PanelState
import node.UiNodeOps
import overlay.OverlayContent
import pointer.PointerInputModifiers
import references.BoundPropertyReference
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import styling.PanelStyling
import androidx.compose.ui.Modifier

// Composable content lambda; [kind] selects which box layout it emits around [block].
class ComposeContentLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val block: ComposableBlock,
) : (Any?, Any?) -> Any? {

    /**
     * Fixes kind to 2, which lands in the else branch of invoke, where first, second and third are
     * read as MutableState, PanelState and ScrollState; any other kind outside 0 and 1 takes that
     * branch as well.
     */
    constructor(
        state: MutableState?,
        panelState: PanelState?,
        scrollState: ScrollState?,
        block: ComposableBlock,
    ) : this(2, state, panelState, scrollState, block)

    /**
     * p1 is the composer and p2 the changed-flags integer; the casts throw ClassCastException if a
     * caller passes anything else, and the result is always Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Sentinel that rememberedValue returns for a slot never written; every remember below
        // compares against it by identity to decide whether to create and store a value.
        val empty = androidx.compose.runtime.Composer.Empty
        when (kind) {
            0 -> {
                val composer = p1 as ComposerImpl
                // Low two bits equal to 2 mean the parameters are unchanged, so when the composer
                // is also skipping, the whole group is skipped and the node keeps its previous
                // content.
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(62573058)
                    var modifier: Modifier = d_2.c
                    // The inner replace group wraps the conditional remember, so toggling enabled
                    // between compositions replaces that group as a unit instead of shifting the
                    // slots that follow it.
                    composer.startReplaceGroup(62574086)
                    if ((first as ContainerState).enabled) {
                        composer.startReplaceGroup(5004770)
                        val controller = second as Controller
                        // The handler is rebuilt only on first composition or when the controller
                        // changes; otherwise the stored instance is reused, so pointer input keeps
                        // receiving the same handler object.
                        val changed = composer.changed(controller)
                        var remembered = composer.rememberedValue()
                        if (changed || remembered === empty) {
                            remembered = PointerHandlerLambda(5, controller)
                            composer.updateRememberedValue(remembered)
                        }
                        val handler = remembered as PointerInputEventHandler
                        composer.endReplaceGroup()
                        modifier = PointerInputModifiers.pointerInput(modifier, Unit, handler)
                    }
                    composer.endReplaceGroup()
                    composer.endReplaceGroup()
                    val measurePolicy = J.q_2.d(androidx.compose.ui.Alignment.TopStart, false)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentCompositionLocalMap
                    val materialized = x0.a_2.c(composer, modifier)
                    val factory = UiNodeOps.create
                    // Inserting means nothing is composed at this position yet, so a node is
                    // created from the factory; on recomposition the existing node is reused and
                    // only its properties are updated below.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    app.tasks2.ComposerUtils.set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, composer)
                    app.tasks2.ComposerUtils.set(locals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals, composer)
                    val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    // The key hash is applied only when inserting or when it differs from the
                    // value remembered in the slot, so an unchanged hash is not written to the
                    // node on every recomposition.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        run { composer.updateRememberedValue(keyHash); composer.apply(keyHash, setKeyHash) }
                    }
                    app.tasks2.ComposerUtils.set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier, composer)
                    // The content runs between startReusableNode and endNode, so its children
                    // attach to this node; passing 0 as changed flags means the block cannot
                    // assume any input is unchanged.
                    block.invoke(third as ContentScope, composer, 0)
                    composer.endNode()
                }
            }
            1 -> {
                val flags = (p2 as Number).toInt()
                val composer = p1 as ComposerImpl
                // shouldExecute receives whether parameters may have changed (low bits not 2) and
                // the force bit (bit 0); when it returns false the group is skipped in the else
                // branch.
                if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
                    var remembered = composer.rememberedValue()
                    val state = second as MutableState
                    // The updater is created only while the slot is empty, so it stays bound to
                    // the state captured on first composition.
                    if (remembered === empty) {
                        remembered = StateUpdater(state, 12)
                        composer.updateRememberedValue(remembered)
                    }
                    val callback = remembered as (Any?) -> Any?
                    val modifier = androidx.compose.ui.layout.a_2.d(first as Modifier, callback)
                    val measurePolicy = J.q_2.d(androidx.compose.ui.Alignment.TopStart, true)
                    val hash = composer.compoundKeyHash
                    // Folds the high 32 bits into the low 32 before narrowing; for example, a hash
                    // of 0x1_0000_0002 gives 0x1_0000_0003 after the xor and 3 after toInt.
                    val keyHash = (hash xor (hash ushr 32)).toInt()
                    val locals = composer.currentCompositionLocalMap
                    val materialized = x0.a_2.c(composer, modifier)
                    val factory = UiNodeOps.create
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    app.tasks2.ComposerUtils.set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, composer)
                    app.tasks2.ComposerUtils.set(locals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals, composer)
                    val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        run { composer.updateRememberedValue(keyHash); composer.apply(keyHash, setKeyHash) }
                    }
                    app.tasks2.ComposerUtils.set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier, composer)
                    // The block runs before the overlay, so the overlay's content is added after
                    // the block's children inside the same node.
                    block.invoke(composer, 0)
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
                    // Starts from the Modifier companion tagged with the string Container, not
                    // from a caller-supplied modifier.
                    val layoutModifier = androidx.compose.ui.layout.a_2.c(androidx.compose.ui.Modifier, "Container")
                    // The draw lambda gets a bound reference to the state's value getter instead
                    // of the current value, so the value is read whenever the lambda calls the
                    // reference.
                    val valueReference = BoundPropertyReference(
                        0,
                        9,
                        MutableState::class.java,
                        first as MutableState,
                        "value",
                        "getValue()Ljava/lang/Object;",
                    )
                    // Styling is looked up from the panel state each time this branch executes and
                    // is captured in the draw lambda together with the scroll state.
                    val style = PanelStyling.styleFor(second as PanelState)
                    val drawModifier = androidx.compose.ui.draw.a_2.c(
                        layoutModifier,
                        DrawLambda(valueReference, third as ScrollState, style, 22),
                    )
                    val measurePolicy = J.q_2.d(androidx.compose.ui.Alignment.TopStart, true)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentCompositionLocalMap
                    val materialized = x0.a_2.c(composer, drawModifier)
                    val factory = UiNodeOps.create
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    app.tasks2.ComposerUtils.set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, composer)
                    app.tasks2.ComposerUtils.set(locals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals, composer)
                    val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        run { composer.updateRememberedValue(keyHash); composer.apply(keyHash, setKeyHash) }
                    }
                    app.tasks2.ComposerUtils.set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier, composer)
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
