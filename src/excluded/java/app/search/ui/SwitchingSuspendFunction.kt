/*
 * Packs five unrelated callbacks behind one (Any?) -> Any? type, with kind choosing the branch.
 * The five generic fields carry different values per branch, and each branch's casts define what
 * they hold. Kind 0 builds a tab content transition and kind 1 measures an anchor and the free
 * height around it. Kind 2 emits a field event when focus is lost. Kind 3 and every other kind add
 * items to a LazyListScope.
 */
package app.search.ui

import android.graphics.Rect
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.animation.using
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import app.animation.SpecFunction
import app.collections.StableList
import app.events.FieldEvent
import app.events.FieldSource
import app.foundation.ScaledOffsetFunction
import app.graphics.OffsetFunction
import app.lambda.ItemKeySelector
import app.lambda.ListContentType
import app.lambda.ListItemContent
import app.lambda.ListKeyFunction
import app.screens.ChoiceListModel
import app.screens.SelectionListModel
import app.state.ValueBox
import app.ui.focus.FocusHandler
import kotlin.math.roundToInt

/** Several small callbacks in one class; [kind] selects the one that runs. */
@Suppress("UNCHECKED_CAST")
class SwitchingSuspendFunction private constructor(
        val kind: Int,
        val selectedTab: Any?,
        val selectedIndex: Any?,
        val previousSelectedIndex: Any?,
        val shrinkingWidth: Int,
        val transitionSpec: Any?,
) : (Any?) -> Any? {

    /**
     * Always builds kind 0, from three animation specs, a size spec and the offset factor.
     */
    constructor(
            selectedTab: TweenSpec<IntOffset>,
            selectedIndex: TweenSpec<Float>,
            previousSelectedIndex: TweenSpec<Float>,
            shrinkingWidth: Int,
            transitionSpec: TweenSpec<IntSize>,
    ) : this(0, selectedTab, selectedIndex, previousSelectedIndex, shrinkingWidth, transitionSpec)

    /**
     * Takes kind explicitly. transitionSpec is typed as MutableState, which is what kinds 1 and 2
     * cast it to.
     */
    constructor(
            selectedTab: Any?,
            shrinkingWidth: Int,
            selectedIndex: Any?,
            previousSelectedIndex: Any?,
            transitionSpec: MutableState<*>,
            kind: Int,
    ) : this(kind, selectedTab, selectedIndex, previousSelectedIndex, shrinkingWidth, transitionSpec)

    /**
     * Typed for the list branches. selectedTab is the state holding the items,
     * previousSelectedIndex is the FocusHandler and transitionSpec is the event callback.
     */
    constructor(
            selectedTab: MutableState<*>,
            selectedIndex: Any?,
            previousSelectedIndex: FocusHandler,
            transitionSpec: Function1<*, *>,
            shrinkingWidth: Int,
            kind: Int,
    ) : this(kind, selectedTab, selectedIndex, previousSelectedIndex, shrinkingWidth, transitionSpec)

    /**
     * A field or input of the wrong type for the kind fails its cast with ClassCastException. Kind
     * 0 returns a ContentTransform, and every other kind returns Unit.
     */
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> {
                val targetIndex = ((input as AnimatedContentTransitionScope<*>).targetState as TabState).index
                val slideSpec = selectedTab as TweenSpec<IntOffset>
                val fadeInSpec = selectedIndex as TweenSpec<Float>
                val fadeOutSpec = previousSelectedIndex as TweenSpec<Float>
                // Moving to the tab with index 1 slides new content in with OffsetFunction(28) and
                // slides old content out with the width-scaled offset. Any other target swaps the
                // two offsets, so the motion runs the other way.
                val transform = if (targetIndex == 1) {
                    (slideInHorizontally(slideSpec, OffsetFunction(28)) + fadeIn(fadeInSpec)) togetherWith
                            (fadeOut(fadeOutSpec) + slideOutHorizontally(slideSpec, ScaledOffsetFunction(shrinkingWidth, 4)))
                } else {
                    (slideInHorizontally(slideSpec, ScaledOffsetFunction(shrinkingWidth, 4)) + fadeIn(fadeInSpec)) togetherWith
                            (slideOutHorizontally(slideSpec, OffsetFunction(28)) + fadeOut(fadeOutSpec))
                }
                val sizeSpec = transitionSpec as TweenSpec<IntSize>
                transform using SizeTransform(sizeAnimationSpec = SpecFunction(25, sizeSpec))
            }
            1 -> {
                val coordinates = input as LayoutCoordinates
                val anchorCoordinates = selectedIndex as MutableState<LayoutCoordinates?>
                // Stores the new coordinates and width first, so the anchor read back below is the
                // one just measured.
                anchorCoordinates.value = coordinates
                (previousSelectedIndex as MutableIntState).intValue = coordinates.size.width
                val boundsSource = selectedTab as WindowBoundsSource
                val visibleFrame = Rect()
                // The visible frame is in window coordinates, so it can be compared with anchor
                // bounds taken from localToWindow.
                boundsSource.view.getWindowVisibleDisplayFrame(visibleFrame)
                val top = visibleFrame.top
                val bottom = visibleFrame.bottom
                val anchor = anchorCoordinates.value
                // A missing or detached anchor becomes an empty rectangle at the origin.
                val anchorBounds = if (anchor != null && anchor.isAttached) {
                    androidx.compose.ui.geometry.Rect(anchor.localToWindow(Offset.Zero), com.bumptech.glide.d_2.J(anchor.size))
                } else {
                    androidx.compose.ui.geometry.Rect.Zero
                }
                // shrinkingWidth acts here as a margin kept free at both the top and the bottom of
                // the visible frame.
                val topLimit = top + shrinkingWidth
                val bottomLimit = bottom - shrinkingWidth
                val anchorTop = anchorBounds.top
                // Largest room above or below the anchor, or the whole frame when the anchor is off screen
                val availableHeight = if (!(anchorTop > bottom) && !(anchorBounds.bottom < top)) {
                    maxOf(anchorTop - topLimit, bottomLimit - anchorBounds.bottom).roundToInt()
                } else {
                    bottomLimit - topLimit
                }
                (transitionSpec as MutableIntState).intValue = maxOf(availableHeight, 0)
                Unit
            }
            2 -> {
                val focused = input as Boolean
                val wasFocused = transitionSpec as MutableState<Boolean>
                // Fires only when focus changes from true to false. A false-then-false call, or
                // any change to true, sends nothing.
                if (wasFocused.value && !focused) {
                    // The event carries the text at the moment focus is lost, with shrinkingWidth
                    // as its first argument.
                    val text = (selectedIndex as ValueBox).value as String
                    val source = previousSelectedIndex as FieldSource
                    (selectedTab as Function1<Any?, Any?>).invoke(FieldEvent(shrinkingWidth, text, source, false))
                }
                // Recorded after the check, so the next call compares against this value.
                wasFocused.value = focused
                Unit
            }
            3 -> {
                val scope = input as LazyListScope
                // Read from the state each time the scope builder runs, so the item count, keys
                // and content types follow the current list.
                val items = (selectedTab as MutableState<*>).value as StableList
                val keySelector = ItemKeySelector(14)
                val size = items.size
                val key = ListKeyFunction(20, keySelector, items)
                val contentType = ListContentType(6, items)
                val onEvent = transitionSpec as Function1<*, *>
                val model = selectedIndex as SelectionListModel
                val focusHandler = previousSelectedIndex as FocusHandler
                // The model type and this last argument (0 here, 2 in the other list branch) are
                // what set the two list branches apart.
                val itemContent = ListItemContent(items, model, focusHandler, onEvent, shrinkingWidth, 0)
                scope.items(
                    size,
                    key,
                    contentType,
                    composableLambdaInstance(802480018, true, itemContent) as @Composable LazyItemScope.(Int) -> Unit
                )
                Unit
            }
            else -> {
                // Catches every kind other than 0 to 3. It mirrors kind 3 but uses a
                // ChoiceListModel and different selector and type arguments.
                val scope = input as LazyListScope
                val items = (selectedTab as MutableState<*>).value as StableList
                val keySelector = ItemKeySelector(15)
                val size = items.size
                val key = ListKeyFunction(21, keySelector, items)
                val contentType = ListContentType(8, items)
                val onEvent = transitionSpec as Function1<*, *>
                val model = selectedIndex as ChoiceListModel
                val focusHandler = previousSelectedIndex as FocusHandler
                val itemContent = ListItemContent(items, model, focusHandler, onEvent, shrinkingWidth, 2)
                scope.items(
                    size,
                    key,
                    contentType,
                    composableLambdaInstance(802480018, true, itemContent) as @Composable LazyItemScope.(Int) -> Unit
                )
                Unit
            }
        }
    }
}
