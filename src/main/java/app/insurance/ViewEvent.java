/*
 * Abstract UiAction base extended by DismissEvent, MessageEvent and ScrollEvent.
 */
package app.insurance;

public abstract class ViewEvent extends UiAction {
}
