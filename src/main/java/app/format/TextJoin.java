package app.format;

/** Joins a text between a prefix and a suffix. */
public final class TextJoin {

    private TextJoin() {
    }

    public static String join(String prefix, String text, String suffix) {
        return prefix + text + suffix;
    }
}
