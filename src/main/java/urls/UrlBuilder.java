package urls;

import android.widget.TextView;

/**
 * Joins a builder with a value and a tail, for URLs and labels.
 */
public final class UrlBuilder {

    private UrlBuilder() {
    }

    public static String concat(StringBuilder builder, String value, String tail) {
        return builder.append(value).append(tail).toString();
    }

    public static String build(StringBuilder builder, Object value, String tail) {
        return builder.append(value).append(tail).toString();
    }

    public static void setJoinedText(StringBuilder builder, String text, TextView view) {
        view.setText(builder.append(text).toString());
    }

    /** The exception of a comparator kind that has no order. */
    public static UnsupportedOperationException newException(Object value) {
        return new UnsupportedOperationException("No order for " + value);
    }
}
