package app.di

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.DrawModifierNode
import kotlinx.coroutines.launch

/**
 * An indication drawn over its content from the interactions of [registry]: a dark veil while
 * pressed, a lighter one while hovered or focused. StateObserver keeps the three flags up to date.
 */
class FocusState(val registry: InteractionSource) : Modifier.Node(), DrawModifierNode {
    var mainActive = false
    var crossActActive = false
    var combinedActive = false

    override fun onAttach() {
        coroutineScope.launch { StateObserver(this@FocusState).observe() }
    }

    override fun ContentDrawScope.draw() {
        drawContent()
        if (mainActive) {
            drawRect(color = Color.Black.copy(alpha = 0.3f), size = size)
        } else if (crossActActive || combinedActive) {
            drawRect(color = Color.Black.copy(alpha = 0.1f), size = size)
        }
    }
}
