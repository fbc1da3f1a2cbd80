package app.prefs;

import android.content.Context;

/**
 * The app's stored text settings (e-mail, phone, push token), kept where AbstractUntypedDecoder
 * keeps them.
 */
public final class KeyValueStorage {

    private KeyValueStorage() {
    }

    public static String getString(Context context, String key) {
        return AbstractUntypedDecoder.getString(context, key);
    }

    public static void putString(Context context, String key, String value) {
        AbstractUntypedDecoder.putString(context, key, value);
    }
}
