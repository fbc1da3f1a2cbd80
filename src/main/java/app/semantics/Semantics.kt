package app.semantics

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey

/** Compose's semantics receiver and configuration under the shrunk names. */
typealias SemanticsReceiver = androidx.compose.ui.semantics.SemanticsPropertyReceiver
typealias SemanticsConfig = androidx.compose.ui.semantics.SemanticsConfiguration

object SemanticsKeys {
    /** The Unit-valued key the setup lambda marks a node with: a heading. */
    val marker: SemanticsPropertyKey<Unit> get() = SemanticsProperties.Heading
}
