package app.prefs;

import android.content.Context;

/** The stored settings under the name the tour dates calendar reads them (see AbstractUntypedDecoder). */
public final class Preferences {

    private Preferences() {
    }

    public static String getStringPref(Context context, String key) {
        return AbstractUntypedDecoder.getStringPref(context, key);
    }

    /** The stored string, "" when the key is missing. */
    public static String getString(Context context, String key) {
        return AbstractUntypedDecoder.getString(context, key);
    }

    public static void putString(Context context, String key, String value) {
        AbstractUntypedDecoder.putString(context, key, value);
    }
}
