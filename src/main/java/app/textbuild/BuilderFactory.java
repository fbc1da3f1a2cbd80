package app.textbuild;

/**
 * Starts a builder with a text.
 */
public final class BuilderFactory {

    private BuilderFactory() {
    }

    public static StringBuilder create(String text) {
        return new StringBuilder().append(text);
    }
}
