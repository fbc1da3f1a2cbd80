/*
 * UiState subtype storing a final int, code, given at construction.
 */
package app.search5;

public final class ErrorState extends UiState {
    public final int code;

    public ErrorState(int i) {
        this.code = i;
    }
}
