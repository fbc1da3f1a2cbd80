package text;

/**
 * A StringBuilder that starts with the given text (null is written as "null"), under the name the
 * decompiled code calls it by.
 */
public final class StringBuilders {
    private StringBuilders() {
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder().append(text);
    }
}
