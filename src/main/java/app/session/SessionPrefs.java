package app.session;

import android.content.Context;

import app.prefs.AbstractUntypedDecoder;

/**
 * Whether the stored session belongs to a guest (set false once an order signed the customer in).
 */
public final class SessionPrefs {

    private SessionPrefs() {
    }

    public static void setFlag(Context context, boolean guest) {
        AbstractUntypedDecoder.putBoolean(context, "IS_GUEST_SESSION", guest);
    }
}
