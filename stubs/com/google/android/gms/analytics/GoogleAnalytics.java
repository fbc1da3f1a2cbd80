// Stand-in for Google Analytics v4 (play-services-analytics), which can't be had here: hands out
// trackers that log their hits on this device. Only what the program calls.
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** A tracker for the given configuration resource. */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
