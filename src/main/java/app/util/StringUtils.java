package app.util;

/** Text helpers: a StringBuilder started with two texts, and a blank check. */
public final class StringUtils {
    private StringUtils() {
    }

    public static StringBuilder newBuilder(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    /** For example (5, "Показать ", " перелет") gives "Показать 5 перелет", for an ending to follow. */
    public static StringBuilder numberBuilder(int count, String prefix, String suffix) {
        return new StringBuilder(prefix).append(count).append(suffix);
    }

    /** The two texts joined; a null part is written as "null", as string concatenation does. */
    public static String concat(String first, String second) {
        return first + second;
    }

    /** True for null, empty or whitespace-only text. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
