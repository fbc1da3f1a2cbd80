/*
 * Empty abstract base type; it declares no state or behaviour of its own.
 */
package app.conversation.state;

public abstract class PendingAction {
}
