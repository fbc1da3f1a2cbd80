/*
 * Supplies the composable bodies used by the scroll area and by item rows, with the behaviour
 * picked by kind. Kinds 0 and 1 take a Frame receiver and forward visible to
 * ScrollbarHelper.showScrollbar, where it chooses between hiding the thumb while idle and always
 * showing it. Any other kind takes an ItemScope and draws a full-width item whose background
 * colour depends on visible. Its shape is a copy of the theme shape with zeroed corners. The shape
 * and the border modifier are both remembered across recompositions and rebuilt only when their
 * inputs change.
 */
package app.ui.compose

import app.compose.ui.Frame
import borders.Side
import borders.SpacingSize
import graphics.Color
import graphics.Shapes
import items.ItemVariant
import lazy.ItemScope
import modifiers.ClipModifiers
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import runtime.State
import shapes.CornerShape
import shapes.CornerShapes
import shapes.CornerSize
import text.theme.DSShape
import text.theme.DsPaddings
import text.theme.PaddingTokens
import text.theme.ShapeTokens
import androidx.compose.ui.Modifier

/**
 * visible is not used for visibility in every kind: for kinds 0 and 1 it becomes showScrollbar's
 * reversed flag.
 */
class ScrollbarContent(
    @JvmField val visible: Boolean,
    @JvmField val kind: Int
) : (Any?, Composer, Int) -> Unit {
    override fun invoke(
        receiver: Any?,
        composer: Composer,
        flags: Int
    ) {
        when (kind) {
            0 -> {
                // The receiver must be a Frame here, or the cast throws ClassCastException.
                val frame = receiver as Frame
                var changed: Int = flags
                if ((changed and 0x6) == 0) {
                    // The negated test gives the same result as in ScrollAreaContent: 0x4 when
                    // frame changed and 0x2 when it did not.
                    changed = changed or if (!(if ((changed and 0x8) == 0) composer.changed(frame) else composer.changedInstance(frame))) 0x2 else 0x4
                }
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    // The frame's change bits are forwarded together with 8. The modifier argument
                    // is null, and showScrollbar replaces it anyway.
                    ScrollbarHelper.showScrollbar(frame, null, visible, composer, (changed and 0xe) or 8)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // This body is identical to kind 0, so horizontal and vertical scrollbars share it.
            1 -> {
                val frame = receiver as Frame
                var changed: Int = flags
                if ((changed and 0x6) == 0) {
                    changed = changed or if (!(if ((changed and 0x8) == 0) composer.changed(frame) else composer.changedInstance(frame))) 0x2 else 0x4
                }
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    ScrollbarHelper.showScrollbar(frame, null, visible, composer, (changed and 0xe) or 8)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                receiver as ItemScope
                // The receiver is never compared, so skipping depends only on bit 0x10 being set
                // and bit 1 being clear, as in flags 0x10.
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    val variant = ItemVariant.Default
                    val backgroundState: State = variant.colors(composer).background(visible, composer, 0)
                    val shape = (composer.consume(ShapeTokens.LocalShapes) as DSShape).shape
                    val shapeChanged = composer.changed(shape)
                    // The remembered shape is rebuilt on first composition, when the slot holds
                    // Composer.Empty, or when the theme shape changes. Otherwise the stored
                    // MutableState is reused.
                    var rememberedShape = composer.rememberedValue()
                    val empty = androidx.compose.runtime.Composer.Empty
                    if (shapeChanged || rememberedShape === empty) {
                        val none = 0f
                        // Shape with square top corners
                        rememberedShape = androidx.compose.runtime.mutableStateOf(CornerShapes.copy(shape, CornerSize(none), CornerSize(none), null, null, 12))
                        composer.updateRememberedValue(rememberedShape)
                    }
                    val shapeState: State = rememberedShape as MutableState
                    val styleChanged = composer.changed(true) or composer.changed(variant)
                    // The border modifier is recomputed when visible or the variant changes, or on
                    // first composition.
                    val invalid = composer.changed(visible) or styleChanged
                    var rememberedModifier = composer.rememberedValue()
                    val modifier = Modifier
                    if (invalid || rememberedModifier === empty) {
                        val size = SpacingSize.XS
                        // The border is built from the current remembered shape and the bottom,
                        // left and right sides, leaving out the top.
                        val borderModifier = com.google.android.gms.internal.measurement.Z1_2.q(
                            shapeState.value as CornerShape,
                            setOf(Side.Bottom, Side.Left, Side.Right)
                        )
                        rememberedModifier = if (variant == variant) {
                            borderModifier
                        } else {
                            modifier
                        }
                        composer.updateRememberedValue(rememberedModifier)
                    }
                    val itemModifier = rememberedModifier as Modifier
                    // The modifiers apply in this order: full width, item-spacing height, border,
                    // clip to the remembered shape, then a rectangle-shaped background in the
                    // colour taken from backgroundState.
                    J.q_2.a(
                        androidx.compose.foundation.a_2.b(
                            ClipModifiers.clip(
                                androidx.compose.foundation.layout.d_2.d(
                                    androidx.compose.foundation.layout.d_2.c(modifier, 1.0f),
                                    (composer.consume(PaddingTokens.LocalPaddings) as DsPaddings).itemSpacing
                                ).then(itemModifier),
                                shapeState.value as CornerShape
                            ),
                            (backgroundState.value as Color).value,
                            Shapes.RectangleShape
                        ),
                        composer,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }

}
