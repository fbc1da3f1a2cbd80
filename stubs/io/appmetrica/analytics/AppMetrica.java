// Stand-in for AppMetrica (io.appmetrica.analytics), which can't be had here (no AppMetrica server):
// accepts the events, revenues, profiles and environment values and writes them to the Android
// log. The device id hash it hands out is made once on this device and kept in its preferences.
package io.appmetrica.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import io.appmetrica.analytics.profile.UserProfile;

import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class AppMetrica {
    private static final String TAG = "AppMetrica";

    private AppMetrica() {
    }

    public static void reportEvent(String eventName) {
        Log.d(TAG, eventName);
    }

    public static void reportEvent(String eventName, Map<String, ?> attributes) {
        Log.d(TAG, eventName + " " + attributes);
    }

    public static void reportRevenue(Revenue revenue) {
        Log.d(TAG, "revenue " + revenue);
    }

    public static void reportUserProfile(UserProfile profile) {
        Log.d(TAG, "profile " + profile);
    }

    public static void putAppEnvironmentValue(String key, String value) {
        Log.d(TAG, "environment " + key + "=" + value);
    }

    /** Answers the callback once, with the device id hash of this device. */
    public static void requestStartupParams(Context context, StartupParamsCallback callback, List<String> params) {
        callback.onReceive(new StartupParamsCallback.Result(deviceIdHash(context)));
    }

    private static synchronized String deviceIdHash(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("appmetrica_stand_in", Context.MODE_PRIVATE);
        String hash = prefs.getString("device_id_hash", null);
        if (hash == null) {
            hash = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("device_id_hash", hash).apply();
        }
        return hash;
    }
}
