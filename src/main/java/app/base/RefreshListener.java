package app.base;

/**
 * Callback interface for refresh actions.
 */
public interface RefreshListener {
    /**
     * Takes no arguments; the implementer decides what to reload.
     */
    void onRefresh();
}
