/*
 * Empty base for UI events such as ClearEvent, RetryEvent and ToggleEvent.
 */
package checkout;

public abstract class UiEvent {
}
