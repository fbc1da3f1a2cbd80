/*
 * Empty abstract base extended by EmptyState, ErrorState, LoadingState and SuccessState.
 */
package app.search5;

public abstract class UiState {
}
