package com.google.android.gms.internal.measurement;

import android.content.Context;

import app.prefs.AbstractUntypedDecoder;

/**
 * The signed-in customer as the password screens store it (the SHARED_PREF file): the user hash
 * and name of a reply, and the customer's e-mail.
 */
public final class UserHashProvider {
    private UserHashProvider() {
    }

    public static void setUserHash(Context context, String hash) {
        AbstractUntypedDecoder.putString(context, "USER_HASH", hash);
    }

    public static void setUserName(Context context, String name) {
        AbstractUntypedDecoder.putString(context, "USER_NAME", name);
    }

    /** The customer's e-mail (the one signed in with). */
    public static String getUserEmail(Context context) {
        return AbstractUntypedDecoder.getString(context, "EMAIL");
    }

    /** Signs the customer out: the session's tokens and the stored customer are cleared. */
    public static void clearUserData(Context context) {
        for (String key : new String[]{"JWT", "REFRESH_TOKEN", "USER_EMAIL", "EMAIL", "PHONE", "USER_HASH", "USER_NAME"}) {
            AbstractUntypedDecoder.putString(context, key, "");
        }
    }
}
