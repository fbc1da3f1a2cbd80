package W0

import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.invalidateDraw

/** Compose's modifier-node helpers (androidx.compose.ui.node) under the shrunk name the merged lambdas call. */
object f_2 {
    /** DrawModifierNode.invalidateDraw: the node draws again. */
    @JvmStatic
    fun m(node: DrawModifierNode) = node.invalidateDraw()
}
