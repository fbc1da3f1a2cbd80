/*
 * Places a tab row's pieces in one placement pass. The tab and divider go at the origin, the
 * indicator is centred between the side insets, the bottom piece is aligned to the tab height, and
 * the button is placed only when present.
 */
package app.search.ui

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import app.ui.layout.ButtonPlacement

class PlacementBlock(
        val tabPlaceable: Placeable,
        val dividerPlaceable: Placeable,
        val indicatorPlaceable: Placeable,
        val totalWidth: Int,
        val insets: WindowInsets,
        val measureScope: SubcomposeMeasureScope,
        val tabHeight: Int,
        val indicatorBottomOffset: Int,
        val bottomPlaceable: Placeable,
        val buttonPlacement: ButtonPlacement?,
        val buttonPlaceable: Placeable,
        val buttonBottomOffset: Int?,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            tabPlaceable.place(0, 0)
            dividerPlaceable.place(0, 0, 0f)
            val freeWidth = totalWidth - indicatorPlaceable.width
            // Example: totalWidth 400, an indicator 100 wide, left inset 20 and right inset 0 give
            // (20 + 300 − 0) / 2 = 160.
            val layoutDirection = measureScope.layoutDirection
            // Centre horizontally within the space left between the side insets
            val indicatorX = (insets.getLeft(measureScope, layoutDirection) + freeWidth -
                    insets.getRight(measureScope, measureScope.layoutDirection)) / 2
            indicatorPlaceable.place(indicatorX, tabHeight - indicatorBottomOffset, 0f)
            // The bottom edge of this piece sits exactly at tabHeight.
            bottomPlaceable.place(0, tabHeight - bottomPlaceable.height, 0f)
            if (buttonPlacement != null) {
                // buttonBottomOffset must be non-null whenever buttonPlacement is, or this line
                // throws.
                val buttonY = tabHeight - buttonBottomOffset!!
                buttonPlaceable.place(buttonPlacement.left, buttonY, 0f)
            }
        }
    }
}
