@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package D

/** Compose's overscroll configuration under the shrunk name the composition-local defaults use. */
typealias z0_2 = androidx.compose.foundation.OverscrollConfiguration
