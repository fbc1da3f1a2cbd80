/*
 * Interface for focus node state: a focused flag plus added and removed rects.
 */
package app.ui.focus;

public interface FocusNodeState {
    void addRect(w1.n rect);

    boolean isFocused();

    void removeRect(w1.n rect);

    void setFocused(boolean z);
}
