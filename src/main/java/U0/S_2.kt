package U0

/** Compose's measure policy (a box's), under its shrunk name. */
typealias S_2 = androidx.compose.ui.layout.MeasurePolicy
