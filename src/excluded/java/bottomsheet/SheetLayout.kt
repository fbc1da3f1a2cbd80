/*
 * Renders one of three bottom sheet layouts, chosen by kind according to which public constructor
 * built it. Kind 0 hands a modifier, BottomSheetState and shape to bottomSheetHost. Kind 1 hands
 * content, header, footer and text style to SlotLayout.layout. Kind 2 composes the sheet inline: a
 * column layout node holding a full-width box with the drag handle, then a spacing call and the
 * content, with groups closed in reverse order.
 */
package bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import com.google.android.gms.internal.measurement.E1_2
import design.Elevation
import layout.LayoutHelpers
import material.SlotLayout
import text.TextStyle
import theme.LocalDimensions

/**
 * primary, secondary and style hold different types for each kind and are cast back in invoke.
 * Only the public constructors should fill them, so each field holds the type its kind expects.
 */
class SheetLayout private constructor(
    private val kind: Int,
    private val content: ComposableLambda,
    private val primary: Any,
    private val secondary: Any,
    private val style: Any,
    private val containerColor: Color,
    private val contentColor: Color
) : (Composer, Int) -> Unit {

    /**
     * Builds kind 1, with header in primary, footer in secondary and textStyle in style.
     */
    constructor(
        content: ComposableLambda,
        header: ComposableLambda,
        footer: ComposableLambda,
        textStyle: TextStyle,
        containerColor: Color,
        contentColor: Color,
        changed: Int
    ) : this(1, content, header, footer, textStyle, containerColor, contentColor)

    /**
     * Builds kind 2, with modifier, closeAction and shape in primary, secondary and style.
     * handleColor becomes contentColor, which paints the handle.
     */
    constructor(
        modifier: Modifier,
        shape: CornerBasedShape,
        containerColor: Color,
        content: ComposableLambda,
        handleColor: Color,
        secondaryColor: Long,
        closeAction: () -> Unit
    ) : this(2, content, modifier, closeAction, shape, containerColor, handleColor)

    constructor(
        modifier: Modifier,
        state: BottomSheetState,
        containerColor: Color,
        shape: CornerBasedShape,
        contentColor: Color,
        content: ComposableLambda,
        changed: Int
    ) : this(0, content, modifier, state, shape, containerColor, contentColor)

    override operator fun invoke(composer: Composer, `$changed`: Int) {
        when (kind) {
            0 -> {
                // The changed argument is a fixed constant run through updateChangedFlags, so the
                // caller's $changed is not forwarded. The same holds for kind 1.
                BottomSheetComponents.bottomSheetHost(
                    primary as Modifier,
                    secondary as BottomSheetState,
                    containerColor,
                    style as CornerBasedShape,
                    contentColor,
                    content,
                    composer,
                    updateChangedFlags(196615)
                )
            }
            1 -> {
                SlotLayout.layout(
                    content,
                    primary as ComposableLambda,
                    secondary as ComposableLambda,
                    style as TextStyle,
                    containerColor,
                    contentColor,
                    composer,
                    updateChangedFlags(1)
                )
            }
            else -> {
                // If the low two bits of $changed equal 2, the group is normally skipped. For
                // example, 2 skips, while 0 or 3 run.
                if (composer.shouldExecute(`$changed` and 3 != 2, `$changed` and 1)) {
                    val modifier = primary as Modifier
                    val shape = style as CornerBasedShape
                    // Outer insets padding and full width come first, then E1_2.n with
                    // Elevation.SHEET and the shape. The chain clips to the shape before filling
                    // containerColor, so the rectangular background takes the shape's outline.
                    // innerInsetsPadding wraps the whole chain.
                    val columnModifier = LayoutHelpers.innerInsetsPadding(
                        E1_2.n(LayoutHelpers.outerInsetsPadding(modifier).fillMaxWidth(1.0f), Elevation.SHEET, shape)
                            .clip(shape)
                            .background(containerColor, RectangleShape)
                    )

                    // column node: handle row, spacer and the sheet content
                    val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.CenterHorizontally, composer, 48)
                    // Key hash, composition locals and materialized modifier are read before the
                    // node starts, because the updater applies them to it below.
                    val columnKeyHash = composer.compositeKeyHashCode.hashCode()
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnMaterialized = materializeModifier(composer, columnModifier)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    // A new node is created only while the composer is inserting. On recomposition
                    // the existing node is reused.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // Updater only wraps the composer, so this instance also serves the box node
                    // below.
                    val updater = Updater<ComposeUiNode>(composer)
                    updater.set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    updater.set(columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    updater.set(columnKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    updater.set(columnMaterialized, ComposeUiNode.SetModifier)

                    // full-width box node holding the drag handle
                    val rowModifier = Modifier.fillMaxWidth(1.0f)
                    // The box measures with TopStart and does not propagate min constraints. The
                    // handle aligns itself TopCenter through BoxScopeInstance.
                    val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val boxKeyHash = composer.compositeKeyHashCode.hashCode()
                    val boxLocals = composer.currentCompositionLocalMap
                    val boxMaterialized = materializeModifier(composer, rowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    updater.set(boxPolicy, ComposeUiNode.SetMeasurePolicy)
                    updater.set(boxLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    updater.set(boxKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    updater.set(boxMaterialized, ComposeUiNode.SetModifier)

                    // The handle starts from the outer modifier plus top padding from
                    // LocalDimensions, aligned TopCenter. It then goes through d_2.l with 34 and
                    // 4, is clipped to a circle and is filled with contentColor.
                    Box(
                        androidx.compose.foundation.layout.d_2.l(
                            34,
                            4,
                            BoxScopeInstance.align(
                                modifier.padding(top = composer.consume(LocalDimensions).handleTopPadding),
                                Alignment.TopCenter
                            )
                        ).clip(CircleShape).background(contentColor, RectangleShape),
                        composer,
                        0
                    )
                    // An empty replace group comes first, then the box's group closes. These end
                    // calls must mirror the starts above.
                    composer.startReplaceGroup(-1825459727)
                    composer.endReplaceGroup()
                    composer.endReplaceGroup()

                    // J.g_2.d receives a Modifier with handleSpacing height from LocalDimensions,
                    // between the handle box and the content.
                    J.g_2.d(composer, Modifier.height(composer.consume(LocalDimensions).handleSpacing))
                    content.invoke(composer, 0)
                    // Closes the column's group after the content has run with changed 0.
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
