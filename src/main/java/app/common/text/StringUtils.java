package app.common.text;

/** Builds the phrases of the flight filter's apply button. */
public final class StringUtils {

    private StringUtils() {
    }

    /** For example (5, "Показать ", " перелет") gives "Показать 5 перелет", for an ending to follow. */
    public static StringBuilder buildPhrase(int count, String prefix, String suffix) {
        return new StringBuilder(prefix).append(count).append(suffix);
    }

    /** The text with the addition after it, e.g. ("Тур", ", трансфер") gives "Тур, трансфер". */
    public static String appendText(String text, String addition) {
        return text + addition;
    }
}
