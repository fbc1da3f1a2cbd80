package app.ui.focus;

/**
 * Marker for focus targets. It adds nothing to InteractionSource.
 */
public interface FocusTarget extends InteractionSource {
}
