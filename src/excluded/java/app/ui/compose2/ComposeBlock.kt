/*
 * Implements a three-argument function whose behaviour is fixed by kind at construction. Kind 0
 * draws a clickable box showing either a LoaderSize.XS call or a label with a trailing icon; kind
 * 1 is a measure step that sizes one child from two integer states; kind 2 is row content that
 * optionally emits an indicator before its composable content. Each secondary constructor fixes
 * the kind and decides what first, second and flag hold. invoke casts its three arguments to the
 * types that kind expects, so a call with other argument types throws ClassCastException. Kinds 0
 * and 2 return Unit and kind 1 returns the layout result.
 */
package app.ui.compose2

import androidx.compose.foundation.a_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.d_2
import animation.VisibilityScope
import collapse.CollapseItems
import com.google.android.gms.internal.measurement.w1_2
import composable.ComposableContent
import draw.ClipModifiers
import functions.TriFunction
import graphics.ColorValue
import graphics.RectangleShapes
import icons.IconSize
import icons.IconViews
import interaction.InteractionTracker
import layout.PlacementLambda
import layout.RowContentScope
import loading.LoaderSize
import loading.LoaderStyle
import measure.MeasurableItem
import measure.MeasureContext
import node.NodeOperations
import placement.Layouts
import resources.Res
import runtime.IntValueState
import runtime.IntValueStateImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import text.PlatformStyle
import text.StyleSpec
import theme.DsTheme
import androidx.compose.ui.Modifier
import unit.Bounds
import unit.BoundsMath

/**
 * The primary constructor is private, so every instance comes from one of the three secondary
 * constructors and kind is always 0, 1 or 2.
 */
class ComposeBlock private constructor(
    kind: Int, first: Any?, flag: Boolean, second: Any?
) : TriFunction {
    @JvmField val kind: Int = kind  // 0 = animated label row, 1 = measure block, 2 = collapse item content
    @JvmField val first: Any? = first  // click callback, width state, or optional count
    @JvmField val second: Any? = second  // label text, height state, or composable content
    /**
     * In kind 0 it picks the LoaderSize.XS branch over the label row, in kind 1 it pins the width,
     * and in kind 2 it is forwarded to CollapseItems.indicator.
     */
    @JvmField val flag: Boolean = flag

    /**
     * Kind 2: first is the optional count and second the content invoked after the optional
     * indicator.
     */
    constructor(age: Int?, composable: ComposableContent?, baseline: Boolean) :
            this(2, age, baseline, composable)

    /**
     * Kind 0: first is the click callback and second the label text.
     */
    constructor(lambda: (() -> Unit)?, baseline: Boolean, title: String?) :
            this(0, lambda, baseline, title)

    /**
     * Kind 1: the first state supplies the width and the second the height.
     */
    constructor(baseline: Boolean, age: IntValueState?, throwable: IntValueState?) :
            this(1, age, baseline, throwable)

    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? =
        when (kind) {
            0 -> {
            scope as VisibilityScope
            val uiComposer = composer as Composer
            changed as Int
            val modifier = Modifier.instance
            // Background clipped to the theme's medium shape and filled with the primary colour at
            // 30% alpha, applied after d_2 helpers take 38f and 86f.
            val background = a_2.b(
                ClipModifiers.clip(
                    d_2.q(d_2.f(modifier, 38f, 0.0f, 2), 86f, 0.0f, 2),
                    DsTheme.shapes(uiComposer).medium
                ),
                ColorValue.withAlpha(DsTheme.colors(uiComposer).primary, 0.3f),
                RectangleShapes.rectangle
            )
            val composerImpl = uiComposer as ComposerImpl
            // Remembered once with no key and reused on every recomposition; the label text below
            // reads a separate slot for its own source.
            val rememberedSource = composerImpl.rememberedValue()
            val empty = androidx.compose.runtime.Composer.Empty
            val interactionSource = (if (rememberedSource === empty) androidx.compose.foundation.interaction.MutableInteractionSource().also { composerImpl.updateRememberedValue(it) }
                else rememberedSource) as InteractionTracker
            val onClick = first as () -> Unit
            // The same onClick is wired into the box, the label text and the icon, so a click on
            // any of them invokes it.
            val clickable = a_2.c(background, interactionSource, null, false, null, onClick, 28)
            // Takes the theme's large and medium spacing together with the clickable modifier.
            val padded = c_2.k(DsTheme.spacing(composerImpl).large, DsTheme.spacing(composerImpl).medium, clickable)
            // Box node that hosts either the loader or the label row
            val boxPolicy = J.q_2.d(androidx.compose.ui.Alignment.Center, false)
            val keyHash = composerImpl.compoundKeyHash
            val hash = (keyHash xor (keyHash ushr 32)).toInt()
            val locals = composerImpl.currentCompositionLocalMap
            val boxModifier = x0.a_2.c(composerImpl, padded)
            val create = NodeOperations.create
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(create)
            } else {
                composerImpl.useNode()
            }
            val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
            app.tasks2.ComposerUtils.set(boxPolicy, setMeasurePolicy, composerImpl)
            val setLocals = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
            app.tasks2.ComposerUtils.set(locals, setLocals, composerImpl)
            val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            if (composerImpl.inserting || composerImpl.rememberedValue() != hash) {
                run { composerImpl.updateRememberedValue(hash); composerImpl.apply(hash, setKeyHash) }
            }
            val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
            app.tasks2.ComposerUtils.set(boxModifier, setModifier, composerImpl)
            // Distinct replace-group keys keep the two branches' slots apart, so toggling flag
            // drops one subtree's remembered values instead of mixing them.
            if (flag) {
                composerImpl.startReplaceGroup(-1495738817)
                w1_2.b(modifier, LoaderSize.XS, LoaderStyle.regular, composerImpl, 54, 0)
                composerImpl.endReplaceGroup()
            } else {
                composerImpl.startReplaceGroup(-1495480618)
                // Row node with the clickable label and the trailing icon
                val rowAlignment = androidx.compose.ui.Alignment.CenterVertically
                val rowPolicy = J.z0_2.a(androidx.compose.foundation.layout.Arrangement.Start, rowAlignment, composerImpl, 54)
                val rowKeyHash = composerImpl.compoundKeyHash
                val rowHash = (rowKeyHash xor (rowKeyHash ushr 32)).toInt()
                val rowLocals = composerImpl.currentCompositionLocalMap
                val rowModifier = x0.a_2.c(composerImpl, modifier)
                // The row is a second node nested in the box; it reuses the same create operation
                // and setters but keeps its own key hash.
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(create)
                } else {
                    composerImpl.useNode()
                }
                app.tasks2.ComposerUtils.set(rowPolicy, setMeasurePolicy, composerImpl)
                app.tasks2.ComposerUtils.set(rowLocals, setLocals, composerImpl)
                if (composerImpl.inserting || composerImpl.rememberedValue() != rowHash) {
                    run { composerImpl.updateRememberedValue(rowHash); composerImpl.apply(rowHash, setKeyHash) }
                }
                app.tasks2.ComposerUtils.set(rowModifier, setModifier, composerImpl)
                // Second remembered interaction source, separate from the box's, read only on the
                // label-row path.
                val rememberedTextSource = composerImpl.rememberedValue()
                val textModifier = a_2.c(
                    modifier,
                    (if (rememberedTextSource === empty) androidx.compose.foundation.interaction.MutableInteractionSource().also { composerImpl.updateRememberedValue(it) }
                        else rememberedTextSource) as InteractionTracker,
                    null, false, null, onClick, 28
                )
                // Small body style with a PlatformStyle(true) override; the colour goes to the
                // text call separately as textColor.
                val textStyle = StyleSpec.copy(
                    DsTheme.typography(composerImpl).body.regular.small, 0L, 0L, null, null, 0L, 0L,
                    PlatformStyle(true), null, 16252927
                )
                val textColor = DsTheme.colors(composerImpl).content
                app.search.ui.y4_2.b(
                    second as String?, textModifier, textColor, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0,
                    null, textStyle, composerImpl, 0, 0, 131064
                )
                J.g_2.d(composerImpl, d_2.o(modifier, DsTheme.spacing(composerImpl).small))
                IconViews.icon(
                    modifier, Res.actionIcon, IconSize.S, DsTheme.colors(composerImpl).content, true, null, onClick,
                    composerImpl, 24966, 32
                )
                // The row node and its replace group close in reverse of their opening order, and
                // the endNode after the if closes the box on both paths.
                composerImpl.endNode()
                composerImpl.endReplaceGroup()
            }
            composerImpl.endNode()
            Unit
        }
            1 -> {
            val measureScope = scope as MeasureContext
            val measurable = composer as MeasurableItem
            val constraints = changed as Bounds
            // Width is the first state clamped into the incoming constraints, so 500 under a 300
            // maximum gives 300; height is read raw and only clamped for maxHeight.
            val width = BoundsMath.constrainWidth((first as IntValueStateImpl).intValue(), constraints.value)
            val height = (second as IntValueStateImpl).intValue()
            val packed = constraints.value
            val maxHeight = BoundsMath.constrainHeight(height, packed)
            // A fixed width pins both width bounds to the constrained width
            val minWidth = if (flag) width else Bounds.minWidth(packed)
            val maxWidth = if (!flag) Bounds.maxWidth(packed) else width
            // The child is measured with height from 0 to the clamped height, so a height state of
            // 120 under a 100 maximum gives 0..100; with flag set the width range is width..width.
            val placeable = measurable.measure(Bounds.copy(constraints.value, minWidth, maxWidth, 0, maxHeight, 4))
            // The result takes the child's measured size, so it may be smaller than the clamped
            // bounds when the child measures smaller.
            Layouts.layout(measureScope, placeable.width, placeable.height, PlacementLambda(placeable, 15))
        }
            else -> {
            val rowScope = scope as RowContentScope
            val uiComposer = composer as Composer
            val changedFlags = changed as Int
            // When the caller left the scope bits (mask 6) unset, they are filled from
            // changed(rowScope): 4 if the scope differs, 2 if it is the same.
            val flags = if ((changedFlags and 6) == 0) {
                changedFlags or (if ((uiComposer as ComposerImpl).changed(rowScope)) 4 else 2)
            } else {
                changedFlags
            }
            // Skipping is possible only when flags masked with 0x13 equal 18, for example flags
            // 18; flags 19 or 2 force the body to run.
            val shouldRender = (flags and 0x13) != 18
            val skipBit = flags and 1
            val composerImpl = uiComposer as ComposerImpl
            if (composerImpl.shouldExecute(shouldRender, skipBit)) {
                // A null count opens an empty group and a non-null count opens one with a
                // neighbouring key and emits the indicator, so the slots differ by branch.
                val count = first as Int?
                if (count == null) {
                    composerImpl.startReplaceGroup(-1894234467)
                } else {
                    composerImpl.startReplaceGroup(-1894234466)
                    CollapseItems.indicator(rowScope, null, count, flag, composerImpl, flags and 0xe)
                }
                // The content is invoked after this group closes, so it runs whether or not a
                // count was given, receiving the scope bits flags and 0xe.
                composerImpl.endReplaceGroup()
                (second as ComposableContent).invoke(rowScope, composerImpl, flags and 0xe)
            } else {
                composerImpl.skipToGroupEnd()
            }
            Unit
        }
        }
}
