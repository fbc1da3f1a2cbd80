package app.availability;

import com.google.android.gms.common.GoogleApiAvailabilityLight;

/** The Google Play services version the app is built against. */
public final class EventRecord {
    public static final int requiredVersion = GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;

    private EventRecord() {
    }
}
