package app.common.builders;

/**
 * Builds the paged list query: (2, "limit=5&page=", "&type=1") gives "limit=5&page=2&type=1".
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static String concat(int page, String prefix, String suffix) {
        return prefix + page + suffix;
    }
}
