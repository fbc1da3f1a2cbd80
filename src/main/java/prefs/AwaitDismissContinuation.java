package prefs;

import android.content.Context;

import app.prefs.AbstractUntypedDecoder;

/**
 * Reads a stored text setting (such as the push token REGISTRATION_ID) for the booking form.
 */
public final class AwaitDismissContinuation {

    private AwaitDismissContinuation() {
    }

    public static String readString(Context context, String key) {
        return AbstractUntypedDecoder.getString(context, key);
    }
}
