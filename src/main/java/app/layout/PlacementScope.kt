package app.layout

/** Compose's placement scope under the shrunk name. */
typealias PlacementScope = androidx.compose.ui.layout.Placeable.PlacementScope
