package app.common.text;

/**
 * Joins two strings; a null part is written as "null".
 */
public final class StringHelper {

    private StringHelper() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
