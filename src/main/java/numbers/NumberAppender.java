package numbers;

/**
 * Appends a keyed number to a query: (412, "q", "&v=") gives "q&v=412".
 */
public final class NumberAppender {

    private NumberAppender() {
    }

    public static String appendNumber(int number, String query, String key) {
        return query + key + number;
    }
}
