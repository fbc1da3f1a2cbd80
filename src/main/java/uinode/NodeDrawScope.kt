package uinode

/** The draw scope of a modifier node (its content draw scope) under the shrunk name app.util2.AppUtils uses. */
typealias NodeDrawScope = androidx.compose.ui.graphics.drawscope.ContentDrawScope
