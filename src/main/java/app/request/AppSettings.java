package app.request;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings for the network and account layer (JWT, REFRESH_TOKEN, ESPRESSO,
 * REGISTRATION_ID, EMAIL, PHONE, USER_ID ...). It reads and writes the same private "SHARED_PREF"
 * file as the legacy screens, so a token one layer stores is the token the other sends.
 */
public class AppSettings {

    private final AppContextHolder holder;

    public AppSettings(AppContextHolder holder) {
        this.holder = holder;
    }

    private SharedPreferences prefs() {
        return holder.getContext().getSharedPreferences("SHARED_PREF", Context.MODE_PRIVATE);
    }

    /** The stored value, or defaultValue when the key is missing. */
    public String getString(String key, String defaultValue) {
        String value = prefs().getString(key, defaultValue);
        return value == null ? defaultValue : value;
    }

    public String getValue(String key, String defaultValue) {
        return getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public void put(String key, String value) {
        putString(key, value);
    }
}
