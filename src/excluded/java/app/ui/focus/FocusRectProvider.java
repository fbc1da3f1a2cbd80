/*
 * Interface that supplies the focus rect of an embedded view.
 */
package app.ui.focus;

public interface FocusRectProvider {
    D0.c_2 getEmbeddedViewFocusRect();
}
