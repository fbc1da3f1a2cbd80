package app.ui.core;

/** The query joins of the checkout's tour details request. */
public final class UrlBuilder {
    private UrlBuilder() {
    }

    /** Appends value and then tail to builder, and returns the whole text. */
    public static String concat(StringBuilder builder, String value, String tail) {
        return builder.append(value).append(tail).toString();
    }
}
