package units

/** Compose's density (dp, sp and px conversions). */
typealias Density = androidx.compose.ui.unit.Density
