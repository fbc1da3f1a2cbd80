package layout

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates

/** The coordinates of a laid-out Compose node. */
typealias Navigator = LayoutCoordinates

/** Finds the root coordinates of a node's layout tree. */
object Interpolator2 {
    @JvmStatic
    fun findRoot(coordinates: LayoutCoordinates): LayoutCoordinates = coordinates.findRootCoordinates()
}
