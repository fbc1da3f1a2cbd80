package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import java.util.Collection;

import kotlinx.collections.immutable.ExtensionsKt;
import kotlinx.collections.immutable.ImmutableList;

import ru.zalrorio.app.managers.SharedPrefManager;

/**
 * Static helpers under one name: the SharedPreferences helper of the app (the private
 * "SHARED_PREF" file that SharedPrefManager also uses, keys such as INSTALL_TIME, PUSH_LAST_TIME,
 * SOLMERIA_COUNT, DEFERRED_DEEPLINK, APP_METRICA_DEVICE_ID, ESPRESSO, JWT) and a few small helpers.
 * A null context reads as the default and writes nothing. Marker types of the program extend it.
 */
public abstract class AbstractUntypedDecoder {

    private static final String PREFS = "SHARED_PREF";

    protected AbstractUntypedDecoder() {
    }

    // ---- strings ---------------------------------------------------------------------------------

    /** The stored string, "" when the key is missing. */
    public static String getString(Context context, String key) {
        return SharedPrefManager.getString(context, key);
    }

    public static String getStringPref(Context context, String key) {
        return SharedPrefManager.getString(context, key);
    }

    public static String getPreference(Context context, String key) {
        return SharedPrefManager.getString(context, key);
    }

    public static void putString(Context context, String key, String value) {
        SharedPrefManager.setString(context, key, value);
    }

    public static void putStringPref(Context context, String key, String value) {
        SharedPrefManager.setString(context, key, value);
    }

    public static void saveString(Context context, String key, String value) {
        SharedPrefManager.setString(context, key, value);
    }

    // ---- booleans --------------------------------------------------------------------------------

    /** false when the key is missing. */
    public static boolean getBoolean(Context context, String key) {
        return context != null && SharedPrefManager.getBool(context, key);
    }

    public static boolean getBooleanPref(Context context, String key) {
        return context != null && SharedPrefManager.getBool(context, key);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPrefManager.setBooll(context, key, value);
    }

    public static void putBooleanPref(Context context, String key, boolean value) {
        SharedPrefManager.setBooll(context, key, value);
    }

    // ---- numbers ---------------------------------------------------------------------------------

    /** 0 when the key is missing. */
    public static int getIntPref(Context context, String key) {
        return SharedPrefManager.getInt(context, key);
    }

    public static void putIntPref(Context context, String key, int value) {
        SharedPrefManager.setInt(context, key, value);
    }

    /** Counts the stored int down by one, never below 0. */
    public static void decrementPref(Context context, String key) {
        SharedPrefManager.decrInt(context, key);
    }

    /** 0 when the key is missing. */
    public static long getLongPref(Context context, String key) {
        if (context == null) {
            return 0L;
        }
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong(key, 0L);
    }

    public static void putLongPref(Context context, String key, long value) {
        if (context == null) {
            return;
        }
        SharedPreferences.Editor edit = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        edit.putLong(key, value);
        edit.commit();
    }

    // ---- small helpers ---------------------------------------------------------------------------

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.length() == 0;
    }

    public static boolean isEmpty(CharSequence value) {
        return value == null || value.length() == 0;
    }

    /** The value itself; a provider that hands back null fails here. */
    public static <T> T requireNonNullReturn(T value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }

    /** An immutable copy of the items, in their order. */
    public static <T> ImmutableList<T> asPersistentSet(Collection<? extends T> items) {
        return ExtensionsKt.toImmutableList(items);
    }

    /** An immutable copy of the items, in their order (the PayLate info items of the credit option). */
    public static <T> ImmutableList<T> persist(Collection<? extends T> items) {
        return ExtensionsKt.toImmutableList(items);
    }

    /** The bytes the bitmap's pixels take. */
    public static int getBitmapSize(Bitmap bitmap) {
        return bitmap.getAllocationByteCount();
    }
}
