/*
 * Marker type for nodes kept in FocusRequester.children, extending W0.m_2.
 */
package app.ui.focus;

public interface FocusChild extends W0.m_2 {
}
