/*
 * Interface for nodes that receive focus events as FocusStateValue.
 */
package app.ui.focus;

public interface FocusListener extends W0.m_2 {
    void onFocusEvent(FocusStateValue focusStateValue);
}
