// Stand-in for Flurry Analytics (com.flurry.android:analytics), whose server can't be had here:
// accepts the events and writes them to the Android log. Only what the program calls.
package com.flurry.android;

import android.util.Log;

public final class FlurryAgent {
    private FlurryAgent() {
    }

    public static void logEvent(String eventName) {
        Log.d("FlurryAgent", eventName);
    }
}
