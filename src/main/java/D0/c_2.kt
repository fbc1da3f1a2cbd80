package D0

/** Compose's rectangle (left, top, right, bottom), under its shrunk name. */
typealias c_2 = androidx.compose.ui.geometry.Rect
