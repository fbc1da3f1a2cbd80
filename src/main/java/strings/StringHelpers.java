package strings;

/** Joins two texts, under the name the tour filters use (see StringUtils.concat). */
public final class StringHelpers {

    private StringHelpers() {
    }

    public static String concat(String first, String second) {
        return StringUtils.concat(first, second);
    }
}
