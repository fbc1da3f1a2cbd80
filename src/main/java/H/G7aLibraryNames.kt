/*
 * Maps shrunk names onto Compose interaction types so the collectors can match on them. It also
 * exposes InteractionSource.interactions as the extension property a.
 */
package H

import androidx.compose.foundation.interaction.InteractionSource
import kotlinx.coroutines.flow.Flow

/* Compose's interactions under the shrunk names the interaction collectors use. */
typealias l_2 = androidx.compose.foundation.interaction.Interaction
/**
 * A Press is ended by either a Release or a Cancel, and each of those holds the Press it ends.
 */
typealias p_2 = androidx.compose.foundation.interaction.PressInteraction.Press
typealias q_2 = androidx.compose.foundation.interaction.PressInteraction.Release
typealias o_2 = androidx.compose.foundation.interaction.PressInteraction.Cancel
/**
 * An Exit refers to the Enter it ends.
 */
typealias i_2 = androidx.compose.foundation.interaction.HoverInteraction.Enter
typealias j_2 = androidx.compose.foundation.interaction.HoverInteraction.Exit
/**
 * An Unfocus refers to the Focus it ends.
 */
typealias f_2 = androidx.compose.foundation.interaction.FocusInteraction.Focus
typealias g_2 = androidx.compose.foundation.interaction.FocusInteraction.Unfocus
/**
 * n is the same type that the extension a is declared on.
 */
typealias n = InteractionSource

/** InteractionSource.interactions under its shrunk name. */
val InteractionSource.a: Flow<androidx.compose.foundation.interaction.Interaction> get() = interactions
