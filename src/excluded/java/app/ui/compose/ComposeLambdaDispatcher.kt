/*
 * Packs many small callbacks into one two-argument function object: an integer case fixed at
 * construction picks the branch, and two captured operands supply that branch's data. Each invoke
 * casts its arguments and operands to the types that case expects. It then restarts a composable,
 * emits a layout node, measures a subcomposed or lazy layout, computes column or lane slots for
 * lazy grids, or passes scroll, drag and pointer input onward. Scroll and drag cases write a
 * Ref.FloatRef operand so the next call sees the last position. Operand types are checked only
 * inside invoke, so a mismatch throws ClassCastException there.
 */
package ui.compose

import android.graphics.drawable.Drawable
import android.webkit.WebView
import androidx.compose.foundation.layout.FillElement
import androidx.compose.runtime.snapshots.SnapshotStateList
import arrays.IntArrays
import blocks.BlockActions
import blocks.ButtonBlock
import blocks.HeaderBlock
import blocks.ImageBlock
import blocks.InfoBlock
import blocks.ListBlock
import blocks.PriceBlock
import blocks.TextBlock
import blockviews.BlockViews
import cards.CardData
import cards.CardStyle
import cardviews.CardViews
import cardviews.DrawableImage
import channels.EventChannel
import composeutil.ComposeExtras
import composeutil.ListComposables
import details.DetailsModel
import details.DetailsState
import dialogs.DialogState
import dialogs.DialogViews
import drawing.ImageSource
import filters.FilterOptions
import filters.FilterState
import formatting.Formatter
import geometry.Offset
import gestures.ScrollScope
import grid.GridCellsFixed
import grid.LazyGridSlots
import handlers.ActionHandler
import items.ItemState
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import layout.ContentLambda
import androidx.compose.foundation.layout.Arrangement.Horizontal
import layout.PaddingValues
import lambdas.ComposableLambdaImpl
import lazylayout.LazyLayoutItemContentFactory
import app.ui.documents.LazyLayoutMeasurePolicy
import lazylayout.LazyLayoutMeasureScopeImpl
import listing.ListingViews
import measure.MeasurePolicy
import measure.SubcomposeMeasureScope
import node.ComposeUiNode
import node.NodeFactory
import node.NodeUpdate
import pointer.PointerInputChange
import preconditions.InlineClassHelper
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import runtime.CompositionLocalMap
import scrolling.ScrollingLogic
import sheets.SheetViews
import staggeredgrid.LazyStaggeredGridSlots
import staggeredgrid.StaggeredGridCells
import androidx.compose.ui.Modifier
import unit.Constraints
import unit.Density
import unit.LayoutDirection
import velocity.VelocityTracker
import webview.WebContent
import zoom.DragListener
import zoom.GestureState
import zoom.OffsetEvent

class ComposeLambdaDispatcher : Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch of invoke. Values 0 to 28 have their own branch, and any other value,
     * negatives included, runs the final TextBlockView branch.
     */
    @JvmField val caseIndex: Int
    /**
     * The two captured operands. Their expected types differ per case and are checked only by the
     * casts inside invoke.
     */
    @JvmField val secondValue: Any?
    @JvmField val thirdValue: Any?

    constructor(ignored: Int, caseIndex: Int, secondValue: Any?, thirdValue: Any?) {
        // The leading Int is not stored; otherwise this matches the three-argument constructor.
        this.caseIndex = caseIndex
        this.secondValue = secondValue
        this.thirdValue = thirdValue
    }

    constructor(caseIndex: Int, secondValue: Any?, thirdValue: Any?) {
        this.caseIndex = caseIndex
        this.secondValue = secondValue
        this.thirdValue = thirdValue
    }

    /**
     * Fixes the case to 8, the three-lane staggered grid, keeping padding as the second operand
     * and the arrangement as the third.
     */
    constructor(padding: PaddingValues, columns: StaggeredGridCells, arrangement: Horizontal) {
        this.caseIndex = 8
        this.secondValue = padding
        this.thirdValue = arrangement
    }

    /**
     * Depending on the case, p1 and p2 carry a composer and its changed flags, two floats, a
     * measure scope and constraints, or pointer data. Composable and input cases return Unit, and
     * measuring cases return a measure result or slot object.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            // Composable restart cases like this one cast p2 only to check that it is an Int, and
            // pass updateChangedFlags of a fixed mask in its place.
            0 -> {
                val composer = p1 as Composer
                p2 as Int
                val changed = androidx.compose.runtime.updateChangedFlags(1)
                (secondValue as ContentRenderer).Content(thirdValue as ContentState, composer, changed)
                return Unit
            }
            1 -> {
                // This is a scroll step with memory: the FloatRef holds the position reached so
                // far, scrollBy receives only the new part, and the stored position advances by
                // the amount consumed. Example: stored 10 and incoming 25 call scrollBy(15); if 12
                // is consumed, the stored value becomes 22, so the unconsumed 3 is requested again
                // on the next call.
                val floatValue = p1 as Float
                p2 as Float
                val previous = secondValue as Ref.FloatRef
                val a = previous.element
                previous.element = (thirdValue as ScrollScope).scrollBy(floatValue - a) + a
                return Unit
            }
            2 -> {
                val composer = p1 as Composer
                val nGroups = p2 as Int
                // shouldExecute receives whether the low two bits of the flags differ from 2, plus
                // the lowest bit. When it declines, skipToGroupEnd keeps the composition's slots
                // in step.
                val skipped = (nGroups and 3) != 2
                val m = composer as ComposerImpl
                if (m.shouldExecute(skipped, nGroups and 1)) {
                    val fill: FillElement = androidx.compose.foundation.layout.d_2.c
                    val measurePolicy: MeasurePolicy = J.q_2.d(androidx.compose.ui.Alignment.TopStart, false)
                    val keyHash = m.compoundKeyHash
                    val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
                    val localMap: CompositionLocalMap = m.currentCompositionLocalMap
                    val modifier: Modifier = x0.a_2.c(m, fill)
                    val factory: NodeFactory = ComposeUiNode.Constructor
                    // Opens a reusable node, creating it while inserting and reusing the existing
                    // one otherwise. The setters, the secondValue content and the Dialog all run
                    // before endNode, so the content and the dialog belong to this node.
                    m.startReusableNode()
                    if (m.inserting) {
                        m.createNode(factory)
                    } else {
                        m.useNode()
                    }
                    app.tasks2.ComposerUtils.set(measurePolicy, ComposeUiNode.SetMeasurePolicy, m)
                    app.tasks2.ComposerUtils.set(localMap, ComposeUiNode.SetResolvedCompositionLocals, m)
                    val setKeyHash: NodeUpdate = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only on insert or when it differs from the
                    // remembered value, which avoids a node update on every recomposition.
                    if (m.inserting || m.rememberedValue() != compositeKeyHash) {
                        run { m.updateRememberedValue(compositeKeyHash); m.apply(compositeKeyHash, setKeyHash) }
                    }
                    app.tasks2.ComposerUtils.set(modifier, ComposeUiNode.SetModifier, m)
                    (secondValue as ComposableLambdaImpl).invoke(m, 0)
                    DialogViews.Dialog(thirdValue as DialogState, m, 6)
                    m.endNode()
                } else {
                    m.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                val composer = p1 as Composer
                p2 as Int
                val changed = androidx.compose.runtime.updateChangedFlags(49)
                val content = thirdValue as ComposableLambdaImpl
                DialogViews.DialogContainer(secondValue as Modifier, content, composer, changed)
                return Unit
            }
            4 -> {
                val composer = p1 as Composer
                p2 as Int
                val changed = androidx.compose.runtime.updateChangedFlags(1)
                WebContent.WebViewContent(secondValue as Modifier, thirdValue as WebView, composer, changed)
                return Unit
            }
            5 -> {
                // Subcomposes the thirdValue content under the Unit slot on each measure pass,
                // wrapped with a scope built from this measure scope and the constraints. It then
                // hands the resulting measurables to the secondValue policy and returns that
                // policy's result.
                val measurableIter = p1 as SubcomposeMeasureScope
                val constraints = p2 as Constraints
                val boxScope = androidx.compose.foundation.layout.b_2(measurableIter, constraints.value)
                val lambda = ContentLambda(0, thirdValue as ComposableLambdaImpl, boxScope)
                val measurables = measurableIter.subcompose(Unit, ComposableLambdaImpl(lambda, true, -431986394))
                return (secondValue as MeasurePolicy).measure(measurableIter, measurables, constraints.value)
            }
            6 -> {
                val intervalContent = p1 as Density
                val constraints = p2 as Constraints
                // An unbounded max width cannot be split into columns, so this throws before any
                // arithmetic.
                if (Constraints.getMaxWidth(constraints.value) == Int.MAX_VALUE) {
                    InlineClassHelper.throwIllegalArgumentException(
                        "LazyVerticalGrid's width should be bound by parent."
                    )
                }
                val max = Constraints.getMaxWidth(constraints.value)
                val line = thirdValue as Horizontal
                val line2 = intervalContent.roundToPx(line.getSpacing_D9Ej5fM())
                val a2 = (secondValue as GridCellsFixed).count
                // Spacing is removed once per gap, the rest is split evenly, and the leftover
                // pixels go one each to the leading columns. Example: width 1000, 3 columns and
                // spacing 10 give 980 available and sizes 327, 327, 326, and arrange then fills
                // the start offsets. A count of zero makes the division throw.
                val available = max - (a2 - 1) * line2
                val n2 = available / a2
                val n3 = available % a2
                val mutableList = ArrayList<Int>(a2)
                for (j in 0 until a2) {
                    mutableList.add((if (j < n3) 1 else 0) + n2)
                }
                val array = IntArrays.toIntArray(mutableList)
                val array2 = IntArray(array.size)
                line.arrange(intervalContent, max, array, LayoutDirection.Ltr, array2)
                // The slots take sizes first and offsets second, with layout direction fixed to
                // left-to-right.
                return LazyGridSlots(array, array2)
            }
            7 -> {
                val measure = p1 as SubcomposeMeasureScope
                val constraints = p2 as Constraints
                // Wraps the item content factory and the subcompose scope in a lazy layout scope,
                // and leaves all measuring to the thirdValue policy.
                val scope = LazyLayoutMeasureScopeImpl(secondValue as LazyLayoutItemContentFactory, measure)
                val a = constraints.value
                return (thirdValue as LazyLayoutMeasurePolicy).measure(scope, a)
            }
            8 -> {
                val intervalContent = p1 as Density
                val constraints = p2 as Constraints
                if (Constraints.getMaxWidth(constraints.value) == Int.MAX_VALUE) {
                    InlineClassHelper.throwIllegalArgumentException(
                        "LazyVerticalStaggeredGrid's width should be bound by parent."
                    )
                }
                val layoutDirection = LayoutDirection.Ltr
                val padding = secondValue as PaddingValues
                val a4 = androidx.compose.foundation.layout.c_2.e(padding, layoutDirection)
                val horizontalPadding = androidx.compose.foundation.layout.c_2.d(padding, layoutDirection) + a4
                // Subtracts the rounded sum of the two padding values read for Ltr from the max
                // width. The remainder is split into exactly three lanes after removing two
                // spacings for the two gaps.
                val width = Constraints.getMaxWidth(constraints.value) - intervalContent.roundToPx(horizontalPadding)
                val line = thirdValue as Horizontal
                val a5 = width - intervalContent.roundToPx(line.getSpacing_D9Ej5fM()) * 2
                // Example: width 400 with spacing 8 leaves 384, giving lanes of 128 each; 385
                // would give 129, 128, 128. When the quotient is negative, every lane becomes 0.
                val n4 = a5 / 3
                val n5 = a5 % 3
                val originalArray = IntArray(3)
                for (j in 0 until 3) {
                    originalArray[j] = if (n4 < 0) 0 else (if (j < n5) 1 else 0) + n4
                }
                val array = IntArray(3)
                // arrange fills the lane offsets across width, and the slots object receives
                // offsets first and lane sizes second.
                line.arrange(intervalContent, width, originalArray, LayoutDirection.Ltr, array)
                return LazyStaggeredGridSlots(array, originalArray)
            }
            9 -> {
                val floatValue = p1 as Float
                p2 as Float
                val previous = secondValue as Ref.FloatRef
                // Uses the same delta bookkeeping as case 1, routed through the ScrollingLogic's
                // scroll scope: only the consumed amount is added to the stored position.
                val delta = floatValue - previous.element
                val consumed = (thirdValue as ScrollingLogic).scrollScope.scrollBy(delta)
                previous.element += consumed
                return Unit
            }
            10 -> {
                val floatValue = p1 as Float
                // The FloatRef is updated only after onDrag returns, so it keeps the last value
                // passed to the listener.
                val number = p2 as Float
                (secondValue as DragListener).onDrag(floatValue, number)
                (thirdValue as Ref.FloatRef).element = floatValue
                return Unit
            }
            11 -> {
                val change = p1 as PointerInputChange
                val offset = p2 as Offset
                // The velocity sample is recorded with offset 0L before the event goes out. When
                // the channel is null, the position event is dropped and only the velocity is
                // kept.
                ComposeExtras.addPointerInputChange(secondValue as VelocityTracker, change, 0L)
                val channel: EventChannel? = (thirdValue as GestureState).eventChannel
                if (channel != null) {
                    channel.trySend(OffsetEvent(offset.packedValue))
                }
                return Unit
            }
            12 -> {
                // Cases 12 to 28 follow the same restart pattern as case 0, each forwarding both
                // operands to one composable.
                val composer = p1 as Composer
                p2 as Int
                val changed = androidx.compose.runtime.updateChangedFlags(1)
                ListComposables.ItemList(secondValue as SnapshotStateList<*>, thirdValue as List<*>, composer, changed)
                return Unit
            }
            13 -> {
                val composer = p1 as Composer
                p2 as Int
                val changed = androidx.compose.runtime.updateChangedFlags(1)
                val content = thirdValue as ComposableLambdaImpl
                ComposeExtras.ImageContent(secondValue as ImageSource, content, composer, changed)
                return Unit
            }
            14 -> {
                val composer = p1 as Composer
                p2 as Int
                val changed = androidx.compose.runtime.updateChangedFlags(49)
                val content = thirdValue as ComposableLambdaImpl
                SheetViews.Sheet(secondValue as Function1<*, *>, content, composer, changed)
                return Unit
            }
            15 -> {
                val composer = p1 as Composer
                p2 as Int
                val changed = androidx.compose.runtime.updateChangedFlags(1)
                val handler = thirdValue as ActionHandler
                ListingViews.Listing(secondValue as ItemState, handler, composer, changed)
                return Unit
            }
            16 -> {
                val composer = p1 as Composer
                p2 as Int
                val changed = androidx.compose.runtime.updateChangedFlags(1)
                CardViews.Card(
                    secondValue as CardData,
                    thirdValue as CardStyle, composer, changed
                )
                return Unit
            }
            17 -> {
                val composer = p1 as Composer
                p2 as Int
                val changed = androidx.compose.runtime.updateChangedFlags(49)
                val drawable = thirdValue as Drawable
                (secondValue as DrawableImage).Image(drawable, composer, changed)
                return Unit
            }
            18 -> {
                val composer = p1 as Composer
                p2 as Int
                val changed = androidx.compose.runtime.updateChangedFlags(1)
                val handler = thirdValue as ActionHandler
                com.bumptech.glide.c_2.e(secondValue as DetailsState, handler, composer, changed)
                return Unit
            }
            19 -> {
                val composer = p1 as Composer
                p2 as Int
                val changed = androidx.compose.runtime.updateChangedFlags(1)
                com.bumptech.glide.c_2.f(secondValue as DetailsModel, thirdValue as Function1<*, *>, composer, changed)
                return Unit
            }
            20 -> {
                val composer = p1 as Composer
                p2 as Int
                val changed = androidx.compose.runtime.updateChangedFlags(1)
                val handler = thirdValue as ActionHandler
                WebContent.FilterPanel(secondValue as FilterState, handler, composer, changed)
                return Unit
            }
            21 -> {
                val composer = p1 as Composer
                p2 as Int
                val changed = androidx.compose.runtime.updateChangedFlags(1)
                android.support.v4.media.session.a_2.f(secondValue as FilterOptions, thirdValue as Function1<*, *>, composer, changed)
                return Unit
            }
            22 -> {
                val composer = p1 as Composer
                p2 as Int
                val changed = androidx.compose.runtime.updateChangedFlags(1)
                BlockViews.CounterBlock(secondValue as Int?, thirdValue as Function1<*, *>, composer, changed)
                return Unit
            }
            23 -> {
                val composer = p1 as Composer
                p2 as Int
                val changed = androidx.compose.runtime.updateChangedFlags(1)
                BlockViews.ImageBlockView(secondValue as Modifier, thirdValue as ImageBlock, composer, changed)
                return Unit
            }
            24 -> {
                val composer = p1 as Composer
                p2 as Int
                val changed = androidx.compose.runtime.updateChangedFlags(1)
                BlockViews.PriceBlockView(secondValue as Modifier, thirdValue as PriceBlock, composer, changed)
                return Unit
            }
            25 -> {
                val composer = p1 as Composer
                p2 as Int
                val changed = androidx.compose.runtime.updateChangedFlags(1)
                val actions = thirdValue as BlockActions
                BlockViews.HeaderBlockView(secondValue as HeaderBlock, actions, composer, changed)
                return Unit
            }
            26 -> {
                val composer = p1 as Composer
                p2 as Int
                val changed = androidx.compose.runtime.updateChangedFlags(1)
                BlockViews.InfoBlockView(secondValue as Modifier, thirdValue as InfoBlock, composer, changed)
                return Unit
            }
            27 -> {
                val composer = p1 as Composer
                p2 as Int
                // Masks vary by target: 1 for most cases, 49 for the dialog container, sheet and
                // drawable image, and 9 or 7 for the list, button and text blocks.
                val changed = androidx.compose.runtime.updateChangedFlags(9)
                BlockViews.ListBlockView(secondValue as ListBlock, thirdValue as Formatter, composer, changed)
                return Unit
            }
            28 -> {
                val composer = p1 as Composer
                p2 as Int
                val changed = androidx.compose.runtime.updateChangedFlags(7)
                BlockViews.ButtonBlockView(secondValue as ButtonBlock, thirdValue as Function1<*, *>, composer, changed)
                return Unit
            }
            else -> {
                // Runs for every unmatched caseIndex, so an unknown index still renders a text
                // block as long as the operands cast.
                val composer = p1 as Composer
                p2 as Int
                val changed = androidx.compose.runtime.updateChangedFlags(9)
                BlockViews.TextBlockView(secondValue as TextBlock, thirdValue as Formatter, composer, changed)
                return Unit
            }
        }
    }
}
