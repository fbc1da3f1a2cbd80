/*
 * Holds a fixed integer id and a changed flag, initially false.
 */
package app.ui.focus;

public final class FocusState {
    public boolean changed;
    public final int id;

    public FocusState(int i) {
        this.id = i;
    }
}
