/*
 * Composes the contents of a scroll area into one layout node and, when the drag range still has
 * room to move, overlays a scrollbar on it. Kind 0 builds a column with a horizontal scrollbar
 * aligned bottom-start. Any other kind builds a row with a vertical scrollbar aligned top-end.
 * Each branch creates or reuses a single UI node, sets its measure policy, composition locals, key
 * hash and modifier, then emits the content and a trailing spacer sized by edgePadding. The
 * scrollbar thumb comes from ScrollbarContent, which gets reversed as its visible flag and passes
 * it on to ScrollbarHelper.
 */
package app.ui.compose

import app.compose.lambda.ComposableLambda
import app.compose.ui.ContentState
import app.compose.ui.DragAnimatable
import app.compose.ui.HorizontalDragAnimatable
import app.compose.ui.VerticalDragAnimatable
import app.ui2.AnimatedState
import graphics.Color
import graphics.Shapes
import layout.Columns
import layout.Rows
import layout.node.ComposeNodeInitializers
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * kind must agree with the runtime type of scrollRange: 0 needs a HorizontalDragAnimatable, and
 * every other value needs a VerticalDragAnimatable, or the cast below throws ClassCastException.
 * padding only affects the scrollbar's modifier, never the content.
 */
class ScrollAreaContent(
    @JvmField val scrollRange: DragAnimatable,
    @JvmField val padding: Float,
    @JvmField val content: ComposableLambda,
    @JvmField val edgePadding: Float,
    @JvmField val reversed: Boolean,
    @JvmField val kind: Int
) : (ContentState, Composer, Int) -> Unit {
    override fun invoke(
        scope: ContentState,
        composer: Composer,
        flags: Int
    ) {
        when (kind) {
            0 -> {
                var changed: Int = flags
                // Bits 0x6 are clear when the caller did not say whether scope changed, so the
                // composer compares it, by instance when 0x8 is set, and records 0x4 for changed
                // or 0x2 for unchanged. For example, flags 0x10 with an unchanged scope become
                // 0x12.
                if ((changed and 0x6) == 0) {
                    changed = changed or if (if ((changed and 0x8) == 0) composer.changed(scope) else composer.changedInstance(scope)) 0x4 else 0x2
                }
                // The masked value equals 18 only when 0x10 and 0x2 are set and bit 1 is clear, so
                // 0x12 may skip while 0x13 or 0x14 always runs the body.
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    val modifier = Modifier
                    // Column holding the content followed by a spacer of the edge padding's height
                    val measurePolicy = Columns.measurePolicy(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, composer, 0)
                    val keyHash: Int = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentCompositionLocalMap
                    val materialized = x0.a_2.c(composer, modifier)
                    val factory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    // An existing node is reused when recomposing. A new one is created from the
                    // factory only while inserting.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    app.tasks2.ComposerUtils.set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, composer)
                    app.tasks2.ComposerUtils.set(locals, ComposeNodeInitializers.SetCompositionLocals, composer)
                    val setKeyHash = ComposeNodeInitializers.SetCompositeKeyHash
                    // The key hash is stored and applied only on insert or when it differs from
                    // the remembered value, so an unchanged hash is not re-applied on each
                    // recomposition.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        run { composer.updateRememberedValue(keyHash); composer.apply(keyHash, setKeyHash) }
                    }
                    app.tasks2.ComposerUtils.set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier, composer)
                    // Content and spacer are emitted between startReusableNode and endNode, so
                    // both become children of this column, with the spacer placed last.
                    content.invoke(composer, 0)
                    J.g_2.d(composer, androidx.compose.foundation.layout.d_2.d(modifier, edgePadding))
                    composer.endNode()
                    // The scrollbar decision runs after endNode, so the scrollbar is emitted as a
                    // sibling of the column, not inside it.
                    val horizontalRange = scrollRange as HorizontalDragAnimatable
                    // The bar appears only while there is offset left to scroll. With a max of 300
                    // and a current offset of 120 it shows, and at 300 it is dropped.
                    if (horizontalRange.getMaxOffset() > horizontalRange.getCurrentOffset()) {
                        // The two branches open replace groups with different keys, so the
                        // composer treats the scrollbar and its absence as distinct groups. The
                        // shared endReplaceGroup closes whichever group was opened.
                        composer.startReplaceGroup(1079200162)
                        val alignment = androidx.compose.ui.Alignment.BottomStart
                        val scrollbarModifier = androidx.compose.foundation.layout.c_2.l(
                            androidx.compose.foundation.layout.d_2.d(
                                androidx.compose.foundation.layout.d_2.c(
                                    androidx.compose.foundation.a_2.b(
                                        androidx.compose.foundation.layout.a_2.a.a(modifier, alignment),
                                        Color.Transparent,
                                        Shapes.RectangleShape
                                    ),
                                    1.0f
                                ),
                                ScrollbarHelper.ScrollbarThickness
                            ),
                            padding,
                            0.0f,
                            2
                        )
                        // Only the scope's change bits (changed and 0xe) are forwarded. The thumb
                        // lambda gets kind 0, and reversed becomes ScrollbarContent.visible.
                        AnimatedState.HorizontalScrollbar(
                            0x30008 or (changed and 0xe),
                            null,
                            scope,
                            composer,
                            androidx.compose.runtime.internal.composableLambda(composer, -1949984923, true, ScrollbarContent(reversed, 0)),
                            scrollbarModifier,
                            false
                        )
                    } else {
                        composer.startReplaceGroup(1073986923)
                    }
                    composer.endReplaceGroup()
                } else {
                    // The composer allows skipping and scope is unchanged, so the whole node and
                    // scrollbar group are left as previously composed.
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // This branch follows the same steps as kind 0, swapping column for row, width for
                // height, and the horizontal scrollbar for a vertical one.
                var changed: Int = flags
                if ((changed and 0x6) == 0) {
                    changed = changed or if (if ((changed and 0x8) == 0) composer.changed(scope) else composer.changedInstance(scope)) 0x4 else 0x2
                }
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    val modifier = Modifier
                    // Row holding the content followed by a spacer of the edge padding's width
                    val measurePolicy = Rows.measurePolicy(androidx.compose.foundation.layout.Arrangement.Start, androidx.compose.ui.Alignment.Top, composer, 0)
                    val keyHash: Int = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentCompositionLocalMap
                    val materialized = x0.a_2.c(composer, modifier)
                    val factory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    app.tasks2.ComposerUtils.set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, composer)
                    app.tasks2.ComposerUtils.set(locals, ComposeNodeInitializers.SetCompositionLocals, composer)
                    val setKeyHash = ComposeNodeInitializers.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        run { composer.updateRememberedValue(keyHash); composer.apply(keyHash, setKeyHash) }
                    }
                    app.tasks2.ComposerUtils.set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier, composer)
                    content.invoke(composer, 0)
                    J.g_2.d(composer, androidx.compose.foundation.layout.d_2.o(modifier, edgePadding))
                    composer.endNode()
                    // This cast throws ClassCastException unless scrollRange is a
                    // VerticalDragAnimatable.
                    val verticalRange = scrollRange as VerticalDragAnimatable
                    if (verticalRange.getMaxOffset() > verticalRange.getCurrentOffset()) {
                        composer.startReplaceGroup(802286414)
                        val alignment = androidx.compose.ui.Alignment.TopEnd
                        val scrollbarModifier = androidx.compose.foundation.layout.c_2.l(
                            androidx.compose.foundation.layout.d_2.o(
                                androidx.compose.foundation.a_2.b(
                                    androidx.compose.foundation.layout.a_2.a.a(modifier, alignment),
                                    Color.Transparent,
                                    Shapes.RectangleShape
                                ).then(androidx.compose.foundation.layout.d_2.b),
                                ScrollbarHelper.ScrollbarThickness
                            ),
                            0.0f,
                            padding,
                            1
                        )
                        // The same thumb lambda class is used with kind 1, whose body matches kind
                        // 0.
                        AnimatedState.VerticalScrollbar(
                            0x30008 or (changed and 0xe),
                            null,
                            scope,
                            composer,
                            androidx.compose.runtime.internal.composableLambda(composer, 2063501559, true, ScrollbarContent(reversed, 1)),
                            scrollbarModifier,
                            false
                        )
                    } else {
                        composer.startReplaceGroup(797383051)
                    }
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }

}
