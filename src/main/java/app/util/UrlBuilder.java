package app.util;

import java.util.HashMap;

/**
 * Query joins and the analytics map filler of the checkout.
 */
public final class UrlBuilder {

    private UrlBuilder() {
    }

    public static String concat(StringBuilder builder, String value, String tail) {
        return builder.append(value).append(tail).toString();
    }

    public static String appendAndBuild(StringBuilder builder, String value, String tail) {
        return builder.append(value).append(tail).toString();
    }

    public static String appendBooleanAndChar(StringBuilder builder, boolean value, char tail) {
        return builder.append(value).append(tail).toString();
    }

    /** Puts both numbers under their keys: firstKey gets first, secondKey gets second. */
    public static void putInts(int first, HashMap map, String firstKey, int second, String secondKey) {
        map.put(firstKey, first);
        map.put(secondKey, second);
    }
}
