package L

/** Compose's lazy list state under the shrunk name the decompiled code uses. */
typealias C_2 = androidx.compose.foundation.lazy.LazyListState
