/*
 * Placement step of the carousel layout. It positions only the items that overlap the viewport,
 * placing each one along the current orientation and leaving the cross axis at 0.
 */
package ui.carousel

import app.checkout.Orientation
import app.ui.lambda.InputEvent
import app.ui.lambda.Placeable
import kotlin.math.ceil
import kotlin.math.roundToInt

internal class CarouselItemPlacer(
    private val layoutWidth: Int,
    private val itemOffset: Int,
    private val state: SliderState,
    private val spacing: Int,
    private val items: ArrayList<Placeable>,
    private val orientation: Orientation
) : (InputEvent) -> Unit {
    override fun invoke(p1: InputEvent) {
        val containerSize = layoutWidth
        val centerOffset = ((containerSize / 2) - itemOffset)
        val scrollValue = state.animatable.value
        val scrollOffsetPx = scrollValue.roundToInt()
        val itemSpacingPx = state.itemSpacing().roundToInt()
        val stride = state.itemSpacing() + spacing
        val centerOffsetF = centerOffset.toFloat()

        // Only the items that intersect the visible area are placed.
        var first = ceil((scrollValue - spacing - centerOffsetF) / stride).toInt()
        if (first < 0) {
            first = 0
        }
        // With width 400, itemOffset 50, itemSpacing 100, spacing 20 and scroll 300, the centre
        // offset is 150 and the stride is 120, so first = ceil(130/120) = 2 and last = 550/120
        // truncated = 4.
        var last = ((containerSize + scrollValue - centerOffsetF) / stride).toInt()
        val lastIndex = state.itemCount() - 1
        if (last > lastIndex) {
            last = lastIndex
        }

        // An empty range, such as when there are no items, places nothing. items must hold at
        // least itemCount placeables.
        for (i in first..last) {

            // In that example, item 2 lands at 120*2 - 300 + 150 = 90.
            val x = (spacing + itemSpacingPx) * i - scrollOffsetPx + centerOffset

            val placeable = items[i]
            val x2 = when (orientation) {
                Orientation.HORIZONTAL -> x
                Orientation.VERTICAL -> 0
            }
            val y2 = when (orientation) {
                Orientation.VERTICAL -> x
                Orientation.HORIZONTAL -> 0
            }
            p1.place(placeable, x2, y2)
            if (i == last) break
        }
    }
}
