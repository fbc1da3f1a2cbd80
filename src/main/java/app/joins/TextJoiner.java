package app.joins;

/**
 * String joins of the railway booking form.
 */
public final class TextJoiner {

    private TextJoiner() {
    }

    public static String join(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    /** For example (412, "q", "&v=") gives "q&v=412". */
    public static String appendNumber(int number, String query, String key) {
        return query + key + number;
    }
}
