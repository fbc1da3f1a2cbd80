package app.ui.units

/** A size in dp (Compose's Dp). */
typealias Dimension = androidx.compose.ui.unit.Dp
