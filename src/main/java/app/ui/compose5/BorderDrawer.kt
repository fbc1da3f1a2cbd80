/*
 * Draws backgrounds in two stages. Kind 0 receives a CacheDrawScope and registers a kind 1 copy of
 * itself, with the same flags, as the behind-content draw step. Kind 1 then receives the DrawScope
 * and paints up to two full-size rounded rectangles, chosen by isToday, isSelected and isEnabled.
 */
package app.ui.compose5

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

class BorderDrawer(
    val kind: Int,
    val isToday: Boolean,
    val isSelected: Boolean,
    val isEnabled: Boolean
) : (Any?) -> Any? {
    /**
     * The argument's type must match kind, a CacheDrawScope for 0 and a DrawScope otherwise, or
     * the cast throws.
     */
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val d = o as CacheDrawScope
                val drawer = BorderDrawer(1, isToday, isSelected, isEnabled)
                return d.onDrawBehind { drawer(this) }
            }

            else -> {
                val e = o as DrawScope
                val isToday = isToday

                // This parses as (isToday && isSelected) || isEnabled, so an enabled cell gets
                // this fill whatever its other flags are.
                if (isToday && isSelected || isEnabled) {
                    val radius = with(e) { 4.dp.toPx() }
                    e.drawRoundRect(
                        color = Color(0x4DFFB74D),
                        size = e.size,
                        cornerRadius = CornerRadius(radius, radius)
                    )
                }

                // This rectangle is drawn second, so for today it lies over the first fill when
                // both apply.
                if (isToday) {
                    val radius = with(e) { 4.dp.toPx() }
                    e.drawRoundRect(
                        color = Color(0xFFEC933D),
                        size = e.size,
                        cornerRadius = CornerRadius(radius, radius)
                    )
                }
                return Unit
            }
        }
    }
}
