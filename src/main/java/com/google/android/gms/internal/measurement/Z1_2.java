package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.text.TextUtils;

import app.prefs.AbstractUntypedDecoder;

/**
 * The customer's session as the app stores it (the SHARED_PREF file): the access token (JWT) and
 * refresh token, the customer's e-mail and ids. A session exists while both tokens are stored.
 */
public final class Z1_2 {

    private Z1_2() {
    }

    /**
     * The image loader's scale factor from a source of srcWidth x srcHeight to a destination of
     * dstWidth x dstHeight with the given scale (coil.size.Scale), as app.util2's Drawable.toBitmap
     * calls it.
     */
    public static double n(int srcWidth, int srcHeight, int dstWidth, int dstHeight, coil.size.Scale scale) {
        return coil.decode.DecodeUtils.computeSizeMultiplier(srcWidth, srcHeight, dstWidth, dstHeight, scale);
    }

    /** Stores the access token. */
    public static void V(Context context, String token) {
        AbstractUntypedDecoder.putString(context, "JWT", token);
    }

    /** Stores the refresh token. */
    public static void W(Context context, String token) {
        AbstractUntypedDecoder.putString(context, "REFRESH_TOKEN", token);
    }

    /** True while a session is stored. */
    public static boolean J(Context context) {
        return context != null
                && !TextUtils.isEmpty(AbstractUntypedDecoder.getString(context, "JWT"))
                && !TextUtils.isEmpty(AbstractUntypedDecoder.getString(context, "REFRESH_TOKEN"));
    }

    /** Ends the session (a 401 reply): both tokens are cleared. */
    public static void b0(Context context) {
        AbstractUntypedDecoder.putString(context, "JWT", "");
        AbstractUntypedDecoder.putString(context, "REFRESH_TOKEN", "");
    }

    /** The customer's e-mail. */
    public static String H(Context context) {
        return AbstractUntypedDecoder.getString(context, "EMAIL");
    }

    /** True once the customer confirmed the e-mail. */
    public static boolean K(Context context) {
        return AbstractUntypedDecoder.getBoolean(context, "IS_EMAIL_CONFIRMED");
    }

    /** The customer's id on the server. */
    public static String t(Context context) {
        return AbstractUntypedDecoder.getString(context, "CLIENT_UUID");
    }

    public static String u(Context context) {
        return t(context);
    }

    public static String getCustomerUuid(Context context) {
        return t(context);
    }

    /** The customer's hash, the one the checkout reply hands over with the token. */
    public static String I(Context context) {
        return AbstractUntypedDecoder.getString(context, "REFRESH_TOKEN");
    }

    public static String getUserHash(Context context) {
        return I(context);
    }

    /** The int saved under the key (saved state); a missing key is an error. */
    public static int v(android.os.Bundle state, String key) {
        if (!state.containsKey(key)) {
            throw new IllegalArgumentException("No valid saved state was found for the key '" + key + "'.");
        }
        return state.getInt(key);
    }

    /** The bundle saved under the key (saved state); a missing key is an error. */
    public static android.os.Bundle z(android.os.Bundle state, String key) {
        android.os.Bundle value = state.getBundle(key);
        if (value == null) {
            throw new IllegalArgumentException("No valid saved state was found for the key '" + key + "'.");
        }
        return value;
    }
}
