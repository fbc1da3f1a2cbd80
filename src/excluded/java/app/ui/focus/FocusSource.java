package app.ui.focus;

/**
 * Interface for nodes told when a FocusNodeState changes.
 */
public interface FocusSource extends W0.m_2 {
    void onFocusStateChanged(FocusNodeState focusNodeState);
}
