package app.base;

/**
 * Callback interface for boolean toggle events.
 */
public interface BooleanCallback {
    /**
     * Receives the state after the toggle, not the previous one.
     */
    void onToggled(boolean newState);
}
