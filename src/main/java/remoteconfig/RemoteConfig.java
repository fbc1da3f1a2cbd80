package remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The app's remote settings (A/B flags, PayLate texts, promotion and country notes). Values come
 * from Firebase Remote Config once Firebase is set up; without it, the defaults that the splash
 * screen installs answer, read the way Firebase reads them (every value as its string form).
 */
public final class RemoteConfig {
    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);

    private static RemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    // Null when no Firebase app was initialised (no google-services values).
    private final FirebaseRemoteConfig firebase;

    private RemoteConfig(FirebaseRemoteConfig firebase) {
        this.firebase = firebase;
    }

    public static synchronized RemoteConfig getInstance() {
        if (instance == null) {
            FirebaseRemoteConfig firebase;
            try {
                firebase = FirebaseRemoteConfig.getInstance();
            } catch (IllegalStateException noFirebaseApp) {
                firebase = null;
            }
            instance = new RemoteConfig(firebase);
        }
        return instance;
    }

    public void setDefaults(Map<String, Object> values) {
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        if (firebase != null) {
            firebase.setDefaultsAsync(values);
        }
    }

    /** Starts a fetch of the remote values; null when there is no Firebase to fetch from. */
    public Task<Void> fetch() {
        return firebase != null ? firebase.fetch() : null;
    }

    /** Called when a fetch has finished: the fetched values take effect. */
    public void onTaskFinished() {
        if (firebase != null) {
            firebase.activate();
        }
    }

    public String getString(String key) {
        if (firebase != null) {
            return firebase.getString(key);
        }
        String value = defaults.get(key);
        return value != null ? value : "";
    }

    public long getLong(String key) {
        if (firebase != null) {
            return firebase.getLong(key);
        }
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException notANumber) {
            return 0L;
        }
    }

    public boolean getBoolean(String key) {
        if (firebase != null) {
            return firebase.getBoolean(key);
        }
        return TRUE.matcher(getString(key)).matches();
    }

    public boolean isEnabled(String key) {
        return getBoolean(key);
    }
}
