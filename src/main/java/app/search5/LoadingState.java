/*
 * UiState subtype holding a single final int, count, fixed at construction.
 */
package app.search5;

public final class LoadingState extends UiState {
    public final int count;

    public LoadingState(int i) {
        this.count = i;
    }
}
