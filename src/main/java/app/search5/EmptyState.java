/*
 * A UiState subtype carrying one final int, position, set by its constructor.
 */
package app.search5;

public final class EmptyState extends UiState {
    public final int position;

    public EmptyState(int i) {
        this.position = i;
    }
}
