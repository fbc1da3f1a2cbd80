/*
 * Lays out one horizontally scrollable row of columns cells within the box's maximum width. The
 * width left after the horizontal content padding is split evenly across the columns, but never
 * below itemSize.b. Each cell is composed through content with its index and a modifier that fixes
 * that width and fills the row height. The row's height is IntrinsicSize.Min, so every cell
 * stretches to the tallest cell's minimum intrinsic height.
 */
package ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalLayoutDirection

@Composable
internal fun BoxWithConstraintsScope.GridRowsContent(
    contentPadding: PaddingValues,
    itemSize: J.h_2,
    columns: Int,
    alignment: ScrollState,
    shape: Modifier,
    verticalArrangement: Color,
    horizontalArrangement: Shape,
    content: @Composable (Int, Modifier) -> Unit,
) {
    // Needed because start and end padding resolve to left or right depending on layout direction.
    val layoutDirection = LocalLayoutDirection.current

    // Width left for the items once the horizontal content padding is taken off
    val itemMaxWidth by remember(maxWidth, contentPadding) {
        // Recomputed only when maxWidth or contentPadding change.
        mutableStateOf(
            maxWidth
                - contentPadding.calculateStartPadding(layoutDirection)
                - contentPadding.calculateEndPadding(layoutDirection)
        )
    }
    // Each column gets an equal share, but never less than the given minimum
    val itemWidth =
        remember(
            itemMaxWidth,
            itemSize,
            columns
        ) {
            (itemMaxWidth / columns)
                .coerceAtLeast(itemSize.b)
        }

    // For example, a 400dp max width with 16dp padding on each side leaves 368dp, or 92dp across 4
    // columns. If itemSize.b is 120dp, each cell becomes 120dp wide and the row overflows, so
    // horizontalScroll(alignment) lets it scroll.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(alignment)
            .padding(contentPadding)
    ) {
        // shape is applied as a modifier before the background, which paints verticalArrangement
        // as the colour in horizontalArrangement as the shape.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .then(shape)
                .background(verticalArrangement, horizontalArrangement)
                .height(IntrinsicSize.Min),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Cells are emitted in index order; a columns value of 0 leaves the row empty.
            for (index in 0 until columns) {
                content(index, Modifier.width(itemWidth).fillMaxHeight())
            }
        }
    }
}
