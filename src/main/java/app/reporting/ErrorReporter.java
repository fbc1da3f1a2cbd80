package app.reporting;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reports caught errors of the requests: the keys set last (url, connection) go with each report.
 * The crash service is not part of this build; reports go to its stand-in, which logs them.
 */
public class ErrorReporter {
    private static final ErrorReporter INSTANCE = new ErrorReporter();

    private final Map<String, String> customKeys = new LinkedHashMap<>();

    protected ErrorReporter() {
    }

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    public synchronized void setCustomKey(String key, String value) {
        customKeys.put(key, value);
    }

    public synchronized Map<String, String> getCustomKeys() {
        return new LinkedHashMap<>(customKeys);
    }

    public void recordException(Throwable error) {
        Log.w("ErrorReporter", "keys " + getCustomKeys());
        Crashlytics.logException(error);
    }

    public void report(Throwable error) {
        recordException(error);
    }
}
