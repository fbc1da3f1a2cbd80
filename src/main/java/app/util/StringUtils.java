package app.util;

/** Text helpers: a StringBuilder started with two texts, and a blank check. */
public final class StringUtils {
    private StringUtils() {
    }

    public static StringBuilder newBuilder(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    /** True for null, empty or whitespace-only text. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
