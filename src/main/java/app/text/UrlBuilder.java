/*
 * Each method appends to the StringBuilder it is given, in place, so the caller's builder keeps
 * the added text; six of them return the builder's whole text, and appendAndSet shows it in a
 * TextView instead.
 */
package app.text;

import android.widget.TextView;

/**
 * Joins a builder with a value and a tail, for URLs and for labels.
 */
public final class UrlBuilder {

    private UrlBuilder() {
    }

    /**
     * A null value is appended as "null"; a builder holding "id=" with value 7 and tail "&" gives
     * "id=7&".
     */
    public static String concat(StringBuilder builder, Object value, String tail) {
        return builder.append(value).append(tail).toString();
    }

    public static String build(StringBuilder builder, Object value, String tail) {
        return builder.append(value).append(tail).toString();
    }

    public static String appendAndBuild(StringBuilder builder, Object value, String tail) {
        return builder.append(value).append(tail).toString();
    }

    public static String appendTail(StringBuilder builder, String value, String tail) {
        return builder.append(value).append(tail).toString();
    }

    public static String appendWithSuffix(StringBuilder builder, String word, String tail) {
        return builder.append(word).append(tail).toString();
    }

    public static String buildPluralMessage(StringBuilder builder, String word, String tail) {
        return builder.append(word).append(tail).toString();
    }

    /**
     * Only suffix is added before the text is set on the view.
     */
    public static void appendAndSet(StringBuilder builder, String suffix, TextView view) {
        view.setText(builder.append(suffix).toString());
    }
}
