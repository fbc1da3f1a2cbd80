/*
 * Holds several composable bodies in one Function2 class, and invoke runs the body chosen by kind,
 * casting the three untyped fields to whatever that branch needs. Each body first decides whether
 * to skip: it reads the low two bits of the changed mask passed as p2 and asks the composer
 * whether it may skip. Branches that build layout follow one fixed node sequence: compute a
 * measure policy, key hash, locals and materialized modifier, start or reuse a node, set those
 * four values, run the child content and close the node. Kind 0 keeps a ModalBottomSheetScope in
 * the slot table and shows the sheet host only while its transition flags call for it. Kind 1
 * supplies the dialog's window to the content it wraps.
 */
package app.compose.ui

import B.L0_2
import D.O0_2
import F.Y0
import J.N0_2
import J.k0_2
import U6.ModalHost
import android.view.Window
import androidx.compose.foundation.layout.LayoutWeightElement
import app.search.ui.C0_2
import app.search.ui.D0_2
import app.search.ui.a5_2
import app.search.ui.l1_2
import app.search.ui.l5_2
import app.search.ui.n1_2
import app.search.ui.u2_2
import app.search.ui.x0_2
import app.search.ui.z0_2
import java.util.Arrays
import androidx.compose.runtime.MutableState

/**
 * Composable content lambdas sharing one class; [kind] selects which body runs.
 */
class ContentLambda(
    @JvmField val state: Any?,
    @JvmField val options: Any?,
    @JvmField val content: Any?,
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any> {

    /**
     * Builds kind 6, which casts state to L0_2 to build the box modifier and passes options, cast
     * to a5_2, as the first argument of content.
     */
    constructor(state: L0_2, content: androidx.compose.runtime.internal.ComposableLambda, options: a5_2) : this(state, options, content, 6)

    /**
     * Builds kind 3; the first argument is stored as content and goes into the weighted box, and
     * the other two become the lambdas drawn in the trailing box.
     */
    constructor(content: androidx.compose.runtime.internal.ComposableLambda, state: androidx.compose.runtime.internal.ComposableLambda, options: androidx.compose.runtime.internal.ComposableLambda) : this(state, options, content, 3)

    /**
     * p1 must be the composer and p2 a Number holding the changed mask; a field whose type does
     * not fit its kind fails with ClassCastException at the first cast, and every branch returns
     * Unit.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any = when (kind) {
        0 -> {
            val composer = p1 as androidx.compose.runtime.ComposerImpl
            // Low bits equal to 2 mean that no input changed, so the group is skipped only if the
            // composer is also skipping; for example p2 = 6 gives 6 and 3 = 2 and may skip, while
            // p2 = 7 gives 3 and always runs.
            if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Wrapping the remember call in a replace group keeps the slot read at the same
                // position on every recomposition, so later passes find the cached scope.
                composer.startReplaceGroup(1849434622)
                var remembered = composer.rememberedValue()
                val empty = androidx.compose.runtime.Composer.Empty
                val modalState = state as ModalBottomSheetState
                // The scope is created only when the slot is empty, so later recompositions keep
                // the first scope even if state changes, unlike the back callback, which is
                // checked for changes.
                if (remembered === empty) {
                    val sheetState = modalState.sheetState
                    remembered = ModalBottomSheetScope(modalState, sheetState)
                    composer.updateRememberedValue(remembered)
                }
                val scope = remembered as ModalBottomSheetScope
                composer.endReplaceGroup()
                // Passes true unless the modal's detent is Hidden, and this runs on every
                // composition so the visible state follows the detent.
                scope.visibleState.S(modalState.currentDetent != AnchorEntry.Hidden)
                val transition = scope.visibleState
                // When all three flags read false and b equals c, the branch emits nothing and the
                // sheet host leaves composition; any true flag, or b differing from c, keeps it
                // composed.
                if ((transition.b as MutableState<*>).value as Boolean
                    || (transition.c as MutableState<*>).value as Boolean
                    || (transition.b as MutableState<*>).value != (transition.c as MutableState<*>).value
                    || (transition.a as MutableState<*>).value as Boolean
                ) {
                    val properties = options as ModalSheetProperties
                    val onBack: Function1<*, *>
                    // The two paths use different outer group keys so that switching
                    // dismissOnBackPress does not read the other path's remembered callback from
                    // the same slot.
                    if (properties.dismissOnBackPress) {
                        composer.startReplaceGroup(24009614)
                        composer.startReplaceGroup(-1633490746)
                        val changed = composer.changedInstance(modalState) or composer.changedInstance(scope)
                        var callback = composer.rememberedValue()
                        // The callback is rebuilt whenever the modalState or scope instance
                        // changes, so it never holds an old instance; otherwise the remembered one
                        // is reused.
                        if (changed || callback === empty) {
                            callback = DismissRequestLambda(0, modalState, scope)
                            composer.updateRememberedValue(callback)
                        }
                        onBack = callback as Function1<*, *>
                        composer.endReplaceGroup()
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(24481000)
                        composer.startReplaceGroup(1849434622)
                        var callback = composer.rememberedValue()
                        // The no-op callback has no inputs, so it is stored once and never
                        // replaced.
                        if (callback === empty) {
                            callback = NoOpCallback.INSTANCE
                            composer.updateRememberedValue(callback)
                        }
                        onBack = callback as Function1<*, *>
                        composer.endReplaceGroup()
                        composer.endReplaceGroup()
                    }
                    val sheetContent = content as androidx.compose.runtime.internal.ComposableLambda
                    // The sheet body is wrapped in a keyed composableLambda that captures
                    // properties, modalState, scope and the caller's content, which lets its
                    // identity last across recompositions.
                    ModalHost.sheetHost(
                        onBack,
                        androidx.compose.runtime.internal.composableLambda(composer, -866973035, true, SheetContentLambda(0, properties, modalState, scope, sheetContent)),
                        composer,
                        48
                    )
                }
            }
            Unit
        }

        1 -> {
            val composer = p1 as androidx.compose.runtime.Composer
            if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.ComposerImpl).skipping) {
                composer.skipToGroupEnd()
            } else {
                // This needs a dialog whose window already exists; a null window throws
                // IllegalStateException instead of composing without one.
                val window: Window = (state as androidx.activity.ComponentDialog).window
                    ?: throw IllegalStateException("Attempted to get the dialog's window without content. This should never happen and it's a bug in the library. Kindly open an issue with the steps to reproduce so that we fix it ASAP: https://github.com/composablehorizons/compose-unstyled/issues/new")
                // The value built from the window by ModalHost.localWindow is provided around the
                // wrapped content, so anything inside can read the dialog's window.
                val provided = ModalHost.localWindow.a(window)
                val dialogContent = content as androidx.compose.runtime.internal.ComposableLambda
                val onEvent = options as Function1<*, *>
                // The options field must be a Function1, and it is passed along with the dialog
                // content into the keyed inner lambda.
                app.tasks2.ComposerUtils.provide(provided, androidx.compose.runtime.internal.composableLambda(composer, 2132002297, true, J.x_2(onEvent, 7, dialogContent)), composer, 56)
            }
            Unit
        }

        2 -> {
            val changed = (p2 as Number).toInt()
            val composer = p1 as androidx.compose.runtime.ComposerImpl
            // Runs the body unless the low bits say that nothing changed and shouldExecute allows
            // a skip; in that case skipToGroupEnd leaves the existing nodes as they are.
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                var remembered = composer.rememberedValue()
                // The placement callback is built once from the MutableState in options and
                // reused, so the modifier sees the same function instance on each pass.
                if (remembered === androidx.compose.runtime.Composer.Empty) {
                    val visible = options as androidx.compose.runtime.MutableState<*>
                    remembered = Y0(visible, 9)
                    composer.updateRememberedValue(remembered)
                }
                val onPlaced = remembered as Function1<*, *>
                val modifier = androidx.compose.ui.layout.a_2.d(state as androidx.compose.ui.Modifier, onPlaced)
                val measurePolicy = J.q_2.d(androidx.compose.ui.Alignment.TopStart, true)
                val key = composer.compositeKeyHashCode
                // Folds the Long key into an Int by XORing its high half into its low half; for
                // example, key 0x0000_0001_0000_0002 gives 0x1 xor 0x2 = 3.
                val hash = (key xor (key ushr 32)).toInt()
                val locals = composer.currentCompositionLocalMap
                val materialized = x0.a_2.c(composer, modifier)
                val factory = androidx.compose.ui.node.ComposeUiNode.Constructor
                // Every startReusableNode needs a matching endNode; a new node is created only
                // while inserting, and otherwise the existing node at this position is reused.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                app.tasks2.ComposerUtils.set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, composer)
                app.tasks2.ComposerUtils.set(locals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals, composer)
                val setHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                // The hash is written to the node only on insert or when it differs from the
                // remembered value, which avoids repeating node updates.
                if (composer.inserting || composer.rememberedValue() != hash) {
                    run { composer.updateRememberedValue(hash); composer.apply(hash, setHash) }
                }
                app.tasks2.ComposerUtils.set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier, composer)
                (content as androidx.compose.runtime.internal.ComposableLambda).invoke(composer, 0)
                // Closes the node opened above, after its content has emitted its children.
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        3 -> {
            val changed = (p2 as Number).toInt()
            val composer = p1 as androidx.compose.runtime.ComposerImpl
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                // SpaceBetween places the weighted box and the trailing box at opposite ends of
                // the column.
                val arrangement = androidx.compose.foundation.layout.Arrangement.SpaceBetween
                val modifier = androidx.compose.ui.Modifier
                val columnPolicy = J.z_2.a(arrangement, androidx.compose.ui.Alignment.Start, composer, 6)
                val columnHash = composer.compoundKeyHash
                val columnLocals = composer.currentCompositionLocalMap
                val columnModifier = x0.a_2.c(composer, modifier)
                val factory = androidx.compose.ui.node.ComposeUiNode.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
                app.tasks2.ComposerUtils.set(columnPolicy, setMeasurePolicy, composer)
                val setLocals = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
                app.tasks2.ComposerUtils.set(columnLocals, setLocals, composer)
                val setHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != columnHash) {
                    run { composer.updateRememberedValue(columnHash); composer.apply(columnHash, setHash) }
                }
                val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
                app.tasks2.ComposerUtils.set(columnModifier, setModifier, composer)
                val column = J.C_2.a
                if (!(1.0f > 0.0)) {
                    K.a_2.a("invalid weight; must be greater than zero")
                }
                // The inner box gets weight 1, so it takes the column's remaining space after the
                // trailing box is measured.
                val weight = LayoutWeightElement(false, 1.0f)
                val topStart = androidx.compose.ui.Alignment.TopStart
                val boxPolicy = J.q_2.d(topStart, false)
                val boxHash = composer.compoundKeyHash
                val boxLocals = composer.currentCompositionLocalMap
                val boxModifier = x0.a_2.c(composer, weight)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                app.tasks2.ComposerUtils.set(boxPolicy, setMeasurePolicy, composer)
                app.tasks2.ComposerUtils.set(boxLocals, setLocals, composer)
                if (composer.inserting || composer.rememberedValue() != boxHash) {
                    run { composer.updateRememberedValue(boxHash); composer.apply(boxHash, setHash) }
                }
                app.tasks2.ComposerUtils.set(boxModifier, setModifier, composer)
                (content as androidx.compose.runtime.internal.ComposableLambda).invoke(column, composer, 6)
                // The weighted box must close before the trailing box starts, so that both become
                // siblings inside the column.
                composer.endNode()
                // The trailing box is aligned to the end of the column through the column scope,
                // with a further modifier from C0_2.a applied after that.
                val trailingModifier = androidx.compose.foundation.layout.c_2.i(column.a(modifier, androidx.compose.ui.Alignment.End), C0_2.a)
                val trailingPolicy = J.q_2.d(topStart, false)
                val trailingHash = composer.compoundKeyHash
                val trailingLocals = composer.currentCompositionLocalMap
                val trailingMaterialized = x0.a_2.c(composer, trailingModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                app.tasks2.ComposerUtils.set(trailingPolicy, setMeasurePolicy, composer)
                app.tasks2.ComposerUtils.set(trailingLocals, setLocals, composer)
                if (composer.inserting || composer.rememberedValue() != trailingHash) {
                    run { composer.updateRememberedValue(trailingHash); composer.apply(trailingHash, setHash) }
                }
                app.tasks2.ComposerUtils.set(trailingMaterialized, setModifier, composer)
                // The color and text style are read from the composer and applied around the
                // lambda that combines the first and second content.
                val color = i0.c0_2.d(k0.o_2.a, composer)
                val textStyle = l5_2.a(k0.o_2.b, composer)
                val second = options as androidx.compose.runtime.internal.ComposableLambda
                val first = state as androidx.compose.runtime.internal.ComposableLambda
                j0.j0_2.d(
                    color,
                    textStyle,
                    androidx.compose.runtime.internal.composableLambda(composer, -1103927529, true, i0.e_2(first, second, 4)),
                    composer,
                    384
                )
                // This closes the trailing box.
                composer.endNode()
                // This closes the column opened at the start of this branch, so the node calls
                // stay balanced.
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        4 -> {
            val changed = (p2 as Number).toInt()
            val composer = p1 as androidx.compose.runtime.ComposerImpl
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                // This branch emits no node itself; it hands the picker values read from state,
                // options as D0_2, a fixed modifier and the color from content.
                val picker = z0_2.a
                val pickerState = state as n1_2
                val selected = pickerState.b()
                val displayed = pickerState.a()
                val modifier = androidx.compose.foundation.layout.c_2.i(androidx.compose.ui.Modifier, l1_2.f)
                val color = (content as x0_2).c
                picker.a(selected, displayed, options as D0_2, modifier, color, composer, 199680)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        5 -> {
            val changed = (p2 as Number).toInt()
            val composer = p1 as androidx.compose.runtime.ComposerImpl
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                // The column's modifier chain starts from the Modifier passed in state, and its
                // last step also takes options, which must be an O0_2.
                val padding = u2_2.d
                val modifier = Q1.h_2.Z(
                    androidx.compose.foundation.layout.c_2.o(
                        androidx.compose.foundation.layout.c_2.l(state as androidx.compose.ui.Modifier, 0.0f, padding, 1),
                        k0_2.Max
                    ),
                    options as O0_2,
                    false,
                    true,
                    true
                )
                // The column stacks children from the top with start alignment, and its content is
                // later invoked with the column scope as receiver.
                val columnPolicy = J.z_2.a(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, composer, 0)
                val hash = composer.compoundKeyHash
                val locals = composer.currentCompositionLocalMap
                val materialized = x0.a_2.c(composer, modifier)
                val factory = androidx.compose.ui.node.ComposeUiNode.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                app.tasks2.ComposerUtils.set(columnPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, composer)
                app.tasks2.ComposerUtils.set(locals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals, composer)
                val setHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != hash) {
                    run { composer.updateRememberedValue(hash); composer.apply(hash, setHash) }
                }
                app.tasks2.ComposerUtils.set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier, composer)
                val column = J.C_2.a
                (content as androidx.compose.runtime.internal.ComposableLambda).invoke(column, composer, 6)
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        6 -> {
            val changed = (p2 as Number).toInt()
            val composer = p1 as androidx.compose.runtime.ComposerImpl
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                // The box modifier is built from the L0_2 anchor held in state, so the box depends
                // on that anchor.
                val anchor = state as L0_2
                val element = N0_2(11, anchor)
                val modifier = x0.m_2(element)
                val boxPolicy = J.q_2.d(androidx.compose.ui.Alignment.TopStart, false)
                val hash = composer.compoundKeyHash
                val locals = composer.currentCompositionLocalMap
                val materialized = x0.a_2.c(composer, modifier)
                val factory = androidx.compose.ui.node.ComposeUiNode.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                app.tasks2.ComposerUtils.set(boxPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, composer)
                app.tasks2.ComposerUtils.set(locals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals, composer)
                val setHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != hash) {
                    run { composer.updateRememberedValue(hash); composer.apply(hash, setHash) }
                }
                app.tasks2.ComposerUtils.set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier, composer)
                (content as androidx.compose.runtime.internal.ComposableLambda).invoke(options as a5_2, composer, 6)
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        else -> {
            val changed = (p2 as Number).toInt()
            val composer = p1 as androidx.compose.runtime.ComposerImpl
            // Any kind not matched above ends here: state and options must be Strings and content
            // an array, or the casts throw.
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                val args = Arrays.copyOf(content as Array<Any?>, 0)
                s1.a_2.c(state as String, options as String, composer, args)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
    }
}
