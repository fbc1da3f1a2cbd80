// Stand-in for Google Analytics v4 (play-services-analytics), which can't be had here: a tracker
// that merges its own fields into each hit and writes the hit to the Android log, sending nothing.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker extends analytics.AnalyticsTracker {
    private final Map<String, String> fields = new HashMap<>();

    Tracker() {
    }

    /** Sets a field that every later hit of this tracker carries. */
    public synchronized void set(String key, String value) {
        if (value == null) {
            fields.remove(key);
        } else {
            fields.put(key, value);
        }
    }

    @Override
    public void setScreenName(String screenName) {
        set("&cd", screenName);
    }

    @Override
    public void send(Map<String, String> params) {
        Map<String, String> hit;
        synchronized (this) {
            hit = new HashMap<>(fields);
        }
        hit.putAll(params);
        Log.d("Tracker", "hit " + hit);
    }
}
