package utils;

import android.content.Context;

import app.prefs.AbstractUntypedDecoder;

/** The preference and text helpers of the tour page (see AbstractUntypedDecoder). */
public final class Utils {

    private Utils() {
    }

    public static String getStringPref(Context context, String key) {
        return AbstractUntypedDecoder.getStringPref(context, key);
    }

    public static boolean isNullOrEmpty(String value) {
        return AbstractUntypedDecoder.isNullOrEmpty(value);
    }
}
