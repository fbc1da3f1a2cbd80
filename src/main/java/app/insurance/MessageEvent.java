/*
 * ViewEvent that carries one message string exactly as given.
 */
package app.insurance;

public final class MessageEvent extends ViewEvent {
    public final String message;

    public MessageEvent(String str) {
        this.message = str;
    }
}
