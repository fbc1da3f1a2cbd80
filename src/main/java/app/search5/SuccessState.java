/*
 * UiState subtype recording a final int, total, passed to its constructor.
 */
package app.search5;

public final class SuccessState extends UiState {
    public final int total;

    public SuccessState(int i) {
        this.total = i;
    }
}
