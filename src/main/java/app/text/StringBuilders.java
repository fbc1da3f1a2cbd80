package app.text;

/**
 * Builders that start from a text, used by the tourist form when it filters and relabels input.
 */
public final class StringBuilders {

    private StringBuilders() {
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder startWith(String text) {
        return new StringBuilder().append(text);
    }

    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    /** For example (5, "Ребенок, ", " лет") gives "Ребенок, 5 лет". */
    public static String wrap(int number, String prefix, String suffix) {
        return prefix + number + suffix;
    }
}
