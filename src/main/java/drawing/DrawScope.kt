package drawing

/** Compose's draw scope under the shrunk name app.util2.AppUtils uses. */
typealias DrawScope = androidx.compose.ui.graphics.drawscope.DrawScope
