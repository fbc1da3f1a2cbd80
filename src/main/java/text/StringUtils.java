package text;

/**
 * Small string joins used by the checkout requests and the search query. A null part is written
 * as "null", as string concatenation does.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String join(String first, String second) {
        return first + second;
    }

    public static StringBuilder builderOf(String text, String key) {
        return new StringBuilder().append(text).append(key);
    }

    public static StringBuilder appendParam(String query, String key) {
        return new StringBuilder().append(query).append(key);
    }

    public static String appendSlug(String url, String slug) {
        return url + slug;
    }
}
