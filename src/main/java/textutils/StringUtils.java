package textutils;

/** Starts a StringBuilder with two texts. */
public final class StringUtils {
    private StringUtils() {
    }

    public static StringBuilder builderOf(String first, String second) {
        return new StringBuilder(first).append(second);
    }
}
