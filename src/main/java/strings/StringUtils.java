package strings;

/**
 * Small string joins shared by the checkout and share-link code. A null part is written as
 * "null", as string concatenation does.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static StringBuilder appendValue(String text, String key) {
        return new StringBuilder().append(text).append(key);
    }

    public static StringBuilder builderOf(String text, String key) {
        return new StringBuilder().append(text).append(key);
    }

    public static StringBuilder newBuilder(String text, String key) {
        return new StringBuilder().append(text).append(key);
    }

    /** For example ("q", 2, "&guestDocuments[", "][type]=X") gives "q&guestDocuments[2][type]=X". */
    public static String appendIndexed(String query, int index, String prefix, String suffix) {
        return query + prefix + index + suffix;
    }

    public static String appendAll(StringBuilder builder, String first, String second, String third) {
        return builder.append(first).append(second).append(third).toString();
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
