package app.schedule;

/**
 * A single callback taking a text message, extended by the listener and handler interfaces here.
 */
public interface Notifier {
    void notify(String message);
}
