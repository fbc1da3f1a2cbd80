package unit

/* Compose's units under the shrunk names app.util2.AppUtils uses. */

typealias Density = androidx.compose.ui.unit.Density
typealias DensityImpl = androidx.compose.ui.unit.Density
typealias Dp = androidx.compose.ui.unit.Dp
typealias LayoutDirection = androidx.compose.ui.unit.LayoutDirection

/** A density of [density] pixels per dp and [fontScale]. */
fun DensityImpl(density: Float, fontScale: Float): DensityImpl = androidx.compose.ui.unit.Density(density, fontScale)
