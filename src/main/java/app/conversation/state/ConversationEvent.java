/*
 * Empty base type for the events ShowHandlerCoroutine dispatches on; declares no members.
 */
package app.conversation.state;

public abstract class ConversationEvent {
}
