/*
 * Marker interface that adds nothing to InteractionSource for focus targets.
 */
package app.ui.focus;

import androidx.compose.foundation.interaction.InteractionSource;

public interface FocusTarget extends InteractionSource {
}
