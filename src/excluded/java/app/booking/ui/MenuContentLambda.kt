/*
 * Bundles four separate Compose steps behind one three-argument function, picked by kind: 0 draws
 * a what-is-next step with a title, a description and one hover item; 1 is a layout measure step;
 * 2 draws a collapse icon button; any other kind draws a padded node holding a weighted label and
 * a dropdown icon. The composable kinds take the composer as the second argument and the changed
 * flags as the third, and they return Unit. onClick is the click handler in the composable kinds,
 * but kind 1 invokes it to get a Dp height.
 */
package app.booking.ui

import androidx.compose.foundation.layout.LayoutWeightElement
import app.checks.Preconditions
import app.collections.ListUtils
import app.checkout.SwitchCallback
import app.hover.HoverRow
import app.layout.PlacementCallback
import app.measure.MeasureResults
import app.modifier.Alignments
import app.node.NodeSetters
import app.resources.AppResources
import androidx.compose.runtime.ComposerImpl
import app.text.TextStyleSpec
import text.theme.ColorTokens
import text.theme.DsColors
import text.theme.DsPaddings
import app.theme.DsTypographyHolder
import text.theme.PaddingTokens
import app.theme.TypographyTokens
import app.ui.image.ComponentSize
import app.ui.image.ImageWidgets
import app.ui.lambda.Measurable
import app.ui.lambda.MeasureScope
import app.unit.Constraints
import app.unit.ConstraintsUtil
import app.unit.Dp

class MenuContentLambda(
    private val kind: Int,
    private val onClick: () -> Any?
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * p1 is read only by kind 1, as the measure scope; the composable kinds ignore it.
     */
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            0 -> {
                whatIsNextStep(p2, p3)
            }

            1 -> {
                measureWithMinHeight(p1, p2, p3)
            }

            2 -> {
                collapseItemIcon(p2, p3)
            }

            else -> {
                dropdownRow(p2, p3)
            }
        }
    }

    /**
     * All strings are resolved through the composer. The title is emitted by StepTexts before
     * HoverRow runs, so it comes first in this group.
     */
    private fun whatIsNextStep(p2: Any?, p3: Any?): Any {
        val context = p2 as ComposerImpl
        val changed = p3 as Int
        // When shouldExecute declines, skipToGroupEnd keeps the previous output instead of running
        // the body again; kinds 2 and 3 use the same gate.
        if (context.shouldExecute((changed and 0x11) != 16, 1 and changed)) {
            val title = com.bumptech.glide.c_2.B(AppResources.whatIsNextTitle, context)
            // One-slot array for the single item string, turned into an immutable list for
            // HoverRow.
            val items = arrayOfNulls<String>(1)
            StepTexts.title(null, title, 0L, context, 0, 5)
            val description = com.bumptech.glide.c_2.B(AppResources.whatIsNextDescription, context)
            items[0] = com.bumptech.glide.c_2.B(AppResources.whatIsNextItem, context)
            val itemList = ListUtils.immutableListOf(items)
            val typography = TypographyTokens.LocalTypography
            val bodyStyle = (context.consume(typography) as DsTypographyHolder).styles.text.body
            val colors = ColorTokens.LocalColors
            // Items take the body text style tinted contentSecondary; the description below takes
            // the same base style tinted contentPrimary.
            val itemStyle = TextStyleSpec.copy(
                bodyStyle,
                (context.consume(colors) as DsColors).contentSecondary,
                0L,
                null,
                null,
                0L,
                0L,
                null,
                null,
                0x00FFFFFE
            )
            val descriptionStyle = TextStyleSpec.copy(
                (context.consume(typography) as DsTypographyHolder).styles.text.body,
                (context.consume(colors) as DsColors).contentPrimary,
                0L,
                null,
                null,
                0L,
                0L,
                null,
                null,
                0x00FFFFFE
            )
            // The SwitchCallback wrapper is cached in the composer's slot. It is rebuilt only when
            // onClick differs from the last composition or the slot is still empty, so HoverRow
            // otherwise gets the same callback instance on each recomposition.
            val callbackChanged = context.changed(onClick)
            var callback = context.rememberedValue()
            if (callbackChanged || callback === androidx.compose.runtime.Composer.Empty) {
                callback = SwitchCallback(2, onClick)
                context.updateRememberedValue(callback)
            }
            HoverRow.render(
                null,
                description,
                itemList,
                itemStyle,
                descriptionStyle,
                callback as Function1<*, *>,
                context,
                0,
                1
            )
        } else {
            context.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Measures the single child with a height derived from the Dp that onClick returns, reports
     * the child's own width and height as the layout size, and places it through
     * PlacementCallback.
     */
    private fun measureWithMinHeight(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as MeasureScope
        val measurable = p2 as Measurable
        val constraints = p3 as Constraints
        // onClick must return a Dp here, or the cast throws.
        val minHeight = (onClick() as Dp).value
        val packed = constraints.value
        // An unspecified (NaN) height falls back to zero.
        val height = ConstraintsUtil.constrainHeight(
            if (!Dp.sameValue(minHeight, Float.NaN)) scope.roundToPx(minHeight) else 0,
            packed
        )
        // The child gets a copy of the incoming constraints with the computed pixel height passed
        // in.
        val placeable = measurable.measure(Constraints.copy(constraints.value, 0, 0, height, 0, 11))
        return MeasureResults.layout(scope, placeable.width, placeable.height, PlacementCallback(placeable, 16))
    }

    /**
     * Draws the collapse icon as a small accent-tinted icon button. onClick is handed over
     * directly, without the remembered wrapper that kind 0 uses.
     */
    private fun collapseItemIcon(p2: Any?, p3: Any?): Any {
        val context = p2 as ComposerImpl
        val changed = p3 as Int
        if (context.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            ImageWidgets.iconButton(
                null,
                AppResources.collapseIcon,
                ComponentSize.S,
                (context.consume(ColorTokens.LocalColors) as DsColors).contentAccent,
                true,
                null,
                onClick,
                context,
                24960,
                0x0021
            )
        } else {
            context.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Emits a layout node by hand. The node is started, created on first insertion or reused
     * later, and given its measure policy, local map, key hash and modifier. It is then filled
     * with a label and a dropdown icon before endNode closes it.
     */
    private fun dropdownRow(p2: Any?, p3: Any?): Any {
        val context = p2 as ComposerImpl
        val changed = p3 as Int
        if (context.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            val companion = androidx.compose.ui.Modifier
            val paddings = PaddingTokens.LocalPaddings
            // Modifier carrying the theme's content padding, set on the node below.
            val end = androidx.compose.foundation.layout.c_2.j(
                companion,
                (context.consume(paddings) as DsPaddings).contentPadding
            )
            // Measure policy built from the theme's item spacing and Alignments.rowAlignment.
            val rowPolicy = J.z0_2.a(
                J.m_2.g((context.consume(paddings) as DsPaddings).itemSpacing),
                Alignments.rowAlignment,
                context,
                0
            )
            val keyHash = context.compoundKeyHash
            // Folds the 64-bit key hash into an Int by xoring its two halves. For example,
            // 0x0000000100000002 gives 3.
            val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
            val properties = context.currentCompositionLocalMap
            val modifier = x0.a_2.c(context, end)
            val factory = androidx.compose.ui.node.ComposeUiNode.Constructor
            // startReusableNode pairs with the endNode at the end. The setters run between them so
            // they act on this node.
            context.startReusableNode()
            if (context.inserting) {
                context.createNode(factory)
            } else {
                context.useNode()
            }
            app.tasks2.ComposerUtils.set(rowPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, context)
            app.tasks2.ComposerUtils.set(properties, NodeSetters.setLocalMap, context)
            val setHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            // The hash is written only on insertion or when it differs from the remembered value,
            // which avoids applying it again on every recomposition.
            if (context.inserting || context.rememberedValue() != compositeKeyHash) {
                run { context.updateRememberedValue(compositeKeyHash); context.apply(compositeKeyHash, setHash) }
            }
            app.tasks2.ComposerUtils.set(modifier, androidx.compose.ui.node.ComposeUiNode.SetModifier, context)
            if (!(1.0f > 0.0)) {
                Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
            }
            // The label gets layout weight 1 and is the only weighted child in this node.
            val element = LayoutWeightElement(false, 1.0f)
            val labelStyle = (context.consume(TypographyTokens.LocalTypography) as DsTypographyHolder).styles.text.label
            val colors = ColorTokens.LocalColors
            app.search.ui.y4_2.b(
                "",
                element,
                (context.consume(colors) as DsColors).contentDefault,
                0L,
                null,
                null,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                labelStyle,
                context,
                0,
                0,
                131064
            )
            val icon = AppResources.dropdownIcon
            val tint = (context.consume(colors) as DsColors).contentSecondary
            // The dropdown icon uses the medium size and contentSecondary tint, with onClick as
            // its click handler.
            ImageWidgets.iconButton(null, icon, ComponentSize.M, tint, true, null, onClick, context, 24960, 0x0021)
            context.endNode()
        } else {
            context.skipToGroupEnd()
        }
        return Unit
    }

}
