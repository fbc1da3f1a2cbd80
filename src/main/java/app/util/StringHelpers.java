package app.util;

/** Text checks of the flight leg details. */
public final class StringHelpers {

    private StringHelpers() {
    }

    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }
}
