package H1;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/** Logs a Firebase event without parameters (the push service's "push_..." events). */
public final class UrlBuilder {
    private UrlBuilder() {
    }

    public static void logEvent(FirebaseAnalytics analytics, String event) {
        analytics.logEvent(event, new Bundle());
    }
}
