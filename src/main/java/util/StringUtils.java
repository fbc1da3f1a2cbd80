package util;

/** String helpers of the legacy screens. */
public final class StringUtils {
    private StringUtils() {
    }

    /** A builder holding first followed by second. */
    public static StringBuilder concatToBuilder(String first, String second) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        return builder;
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.length() == 0;
    }
}
