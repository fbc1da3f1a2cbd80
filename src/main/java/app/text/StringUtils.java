package app.text;

/**
 * Small string joins used to build request queries and labels. A null part is written as
 * "null", as string concatenation does.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static StringBuilder builder(String text, String key) {
        return new StringBuilder().append(text).append(key);
    }

    public static StringBuilder startBuilder(String text, String key) {
        return new StringBuilder().append(text).append(key);
    }

    public static StringBuilder newBuilder(String text, String key) {
        return new StringBuilder().append(text).append(key);
    }

    public static StringBuilder concatBuilder(String text, String key) {
        return new StringBuilder().append(text).append(key);
    }

    /** For example ("q", 1, "&touristDocuments[", "][type]=X") gives "q&touristDocuments[1][type]=X". */
    public static String concatIndexed(String query, int index, String prefix, String suffix) {
        return query + prefix + index + suffix;
    }

    public static String appendAll(StringBuilder builder, String first, String second, String third) {
        return builder.append(first).append(second).append(third).toString();
    }

    public static String appendParam(String query, String params) {
        return query + params;
    }

    /** The number stands between the two texts: (3, "Показать ", " билет") reads "Показать 3 билет". */
    public static StringBuilder buildLabel(int count, String prefix, String suffix) {
        return new StringBuilder(prefix).append(count).append(suffix);
    }

    public static StringBuilder numberBuilder(int number, String prefix, String suffix) {
        return new StringBuilder(prefix).append(number).append(suffix);
    }
}
