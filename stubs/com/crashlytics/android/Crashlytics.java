// Stand-in for Fabric Crashlytics, which can't be had here: logs the caught exceptions it is
// handed on this device and reports nothing. Only what the program calls.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    private Crashlytics() {
    }

    public static void logException(Throwable throwable) {
        Log.w("Crashlytics", "non-fatal exception", throwable);
    }
}
