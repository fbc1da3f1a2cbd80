package t1

/** Compose's integer rectangle (left, top, right, bottom), under its shrunk name. */
typealias k_2 = androidx.compose.ui.unit.IntRect
