package t1

import androidx.compose.ui.unit.IntSize

/** Compose's integer size under its shrunk name; a = the packed value (width high, height low). */
typealias l_2 = IntSize

val IntSize.a: Long get() = packedValue
