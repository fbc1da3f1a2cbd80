package app.base;

/**
 * Callback interface for simple action events.
 */
public interface ActionListener {
    /**
     * No arguments or result; implementers keep any state they need.
     */
    void onAction();
}
