package app.mapping;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Small text and list helpers: appending one character of a string, a number with a suffix, the
 * n-th item from the end of a list, and a fresh builder after a non-null check.
 */
public final class CharAppender {

    private CharAppender() {
    }

    /** Appends text.charAt(index) to the builder and returns the whole text. */
    public static String appendCharAt(StringBuilder builder, int index, String text) {
        return builder.append(text.charAt(index)).toString();
    }

    public static String appendChar(StringBuilder builder, int index, String text) {
        return appendCharAt(builder, index, text);
    }

    /** For example (5, " лет") gives "5 лет". */
    public static String joinNumber(int number, String suffix) {
        return number + suffix;
    }

    public static String numberWithSuffix(int number, String suffix) {
        return number + suffix;
    }

    /** The item n places from the end: 1 is the last item. */
    public static Object getFromEnd(int n, List list) {
        return list.get(list.size() - n);
    }

    public static Object getItemAt(int n, List list) {
        return getFromEnd(n, list);
    }

    /** For example (3, 7, "от ", " до ", " ночей") gives "от 3 до 7 ночей". */
    public static String concat(int min, int max, String prefix, String middle, String suffix) {
        return prefix + min + middle + max + suffix;
    }

    /** Checks that value is not null (named name in the message) and starts an empty builder. */
    public static StringBuilder checkedStringBuilder(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
        return new StringBuilder();
    }

    public static StringBuilder checkedBuilder(Object value, String name) {
        return checkedStringBuilder(value, name);
    }

    public static StringBuilder startBuilder(Object value, String name) {
        return checkedStringBuilder(value, name);
    }
}
