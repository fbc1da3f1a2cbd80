/*
 * Forwards each read, write and emptiness check of a stored setting unchanged to
 * AbstractUntypedDecoder, so callers need only a Context and a key.
 */
package prefs;

import android.content.Context;

import app.prefs.AbstractUntypedDecoder;

/**
 * The app's stored settings, kept where AbstractUntypedDecoder keeps them.
 */
public final class PrefUtils {

    /**
     * Private so the class is only used through its static methods.
     */
    private PrefUtils() {
    }

    public static String getString(Context context, String key) {
        return AbstractUntypedDecoder.getString(context, key);
    }

    public static void putString(Context context, String key, String value) {
        AbstractUntypedDecoder.putString(context, key, value);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        AbstractUntypedDecoder.putBoolean(context, key, value);
    }

    public static boolean isNullOrEmpty(String value) {
        return AbstractUntypedDecoder.isNullOrEmpty(value);
    }
}
