package app.geometry

/** Compose's Offset under the shrunk name. */
typealias Offset = androidx.compose.ui.geometry.Offset
