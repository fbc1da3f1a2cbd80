package app.util;

/** Text checks of the hotel info screen. */
public final class TextHelper {

    private TextHelper() {
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.length() == 0;
    }
}
