package app.ui.listeners;

/**
 * Callback interface for text value retrieval.
 */
public interface TextProvider {
    /**
     * Returns a String; this interface sets no rule about null.
     */
    String getText();
}
