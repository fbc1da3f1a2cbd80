package app.unit

/** Compose's IntOffset under the shrunk name. */
typealias IntOffset = androidx.compose.ui.unit.IntOffset
