package app.availability;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailabilityLight;

/** Whether Google Play services are usable on this device, as GoogleApiAvailabilityLight reports. */
public final class AppState {
    public static final AppState availability = new AppState();

    private AppState() {
    }

    /** 0 (SUCCESS) when the services are there in at least the given version, else an error code. */
    public int isAvailable(Context context, int minVersion) {
        return GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(context, minVersion);
    }
}
