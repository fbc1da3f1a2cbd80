package app.compose.ui

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import ui.scroll.AnchorsBuilder

/**
 * Puts the pixel position of every anchor of [state] into the builder's anchors
 * and keeps the smallest of those positions in the state.
 *
 * @property density Used to convert dp values to pixels.
 * @property state The [DraggableAnchorsState] whose anchors are resolved.
 * @property offset Offset in dp that each anchor's position is subtracted from.
 * @property maxOffset Upper bound in dp for an anchor's position.
 */
class AnchorResolver(val density: Density, val state: DraggableAnchorsState, val offset: Float, val maxOffset: Float) : (AnchorsBuilder) -> Unit {
    override fun invoke(scope: AnchorsBuilder) = with(state) {
        // NaN means "no anchor yet", so the first anchor always sets the minimum; with no anchors
        // it stays NaN.
        minPosition.value = Float.NaN
        anchors.forEach { anchor ->
            val anchorDpPosition = anchor.position(Dp(offset), Dp(maxOffset))
            // coerceIn throws if maxOffset is negative.
            val anchorPxPosition = anchorDpPosition.value.coerceIn(0f, maxOffset)
            val finalPosition = offset - anchorPxPosition
            // Example: offset 100, anchor at 30, density 2 gives 70 dp, then 140 px.
            val absolutePosition = with(density) { Dp(finalPosition).toPx() }
            // Comparisons with NaN are always false, hence the explicit isNaN check.
            if (minPosition.value.isNaN() || minPosition.value > absolutePosition) {
                minPosition.value = absolutePosition
            }
            scope.anchors[anchor] = absolutePosition
        }
    }
}
