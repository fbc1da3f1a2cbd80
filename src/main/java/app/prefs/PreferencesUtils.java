/*
 * Reads and writes stored true/false flags by passing each call straight to
 * AbstractUntypedDecoder's boolean helpers.
 */
package app.prefs;

import android.content.Context;

/**
 * The app's stored flags, kept where AbstractUntypedDecoder keeps them.
 */
public final class PreferencesUtils {

    private PreferencesUtils() {
    }

    /**
     * A null context reads as false without touching storage.
     */
    public static boolean getBoolean(Context context, String key) {
        return AbstractUntypedDecoder.getBoolean(context, key);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        AbstractUntypedDecoder.putBoolean(context, key, value);
    }
}
