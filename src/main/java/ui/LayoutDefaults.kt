package ui

import androidx.compose.ui.Alignment

/** The modifier that adds nothing, under the shrunk name app.util2.AppUtils uses. */
typealias EmptyModifier = androidx.compose.ui.Modifier

/** Default alignments of rows and boxes. */
object Alignments {
    @JvmField val rowAlignment: Alignment.Vertical = Alignment.Top
    @JvmField val boxAlignment: Alignment = Alignment.TopStart
}
