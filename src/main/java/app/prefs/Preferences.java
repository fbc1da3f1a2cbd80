package app.prefs;

import android.content.Context;

/** The stored settings under the name the tour dates calendar reads them (see AbstractUntypedDecoder). */
public final class Preferences {

    private Preferences() {
    }

    public static String getStringPref(Context context, String key) {
        return AbstractUntypedDecoder.getStringPref(context, key);
    }
}
