/*
 * Lazily creates one shared logger that writes through android.util.Log under one fixed tag, at
 * info, error, warning or debug level. Every method returns without output unless debugEnabled is
 * true, and that flag starts false, so something must set it before anything is logged. The format
 * variants call String.format only after the flag check, so disabled calls pay no formatting cost.
 * Construction fetches the shared LogSink into sink, creating it under a lock on LogSink.class if
 * needed.
 */
package performance.logging;

import android.util.Log;

import java.util.Locale;

public final class PerfLogger {
    /**
     * The field is volatile so that the double-checked creation in getInstance publishes a fully
     * built logger to other threads.
     */
    public static volatile PerfLogger instance = null;
    public final LogSink sink;
    public boolean debugEnabled = false;

    public PerfLogger() {
        LogSink logSink;
        synchronized (LogSink.class) {
            if (LogSink.instance == null) {
                LogSink.instance = new LogSink(0);
            }
            logSink = LogSink.instance;
        }
        this.sink = logSink;
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from building two
     * loggers.
     */
    public static PerfLogger getInstance() {
        if (instance == null) {
            synchronized (PerfLogger.class) {
                if (instance == null) {
                    instance = new PerfLogger();
                }
            }
        }
        return instance;
    }

    public final void infoFormat(String format, Object... args) {
        if (this.debugEnabled) {
            // Locale.ENGLISH fixes number formatting whatever the device locale, e.g. "%.1f" with
            // 2.5 gives "2.5" rather than "2,5". A format that does not match args throws from
            // String.format.
            String message = String.format(Locale.ENGLISH, format, args);
            this.sink.getClass();
            Log.i("FirebasePerformance", message);
        }
    }

    public final void errorFormat(String format, Object... args) {
        if (this.debugEnabled) {
            String message = String.format(Locale.ENGLISH, format, args);
            this.sink.getClass();
            Log.e("FirebasePerformance", message);
        }
    }

    public final void warnFormat(String format, Object... args) {
        if (this.debugEnabled) {
            String message = String.format(Locale.ENGLISH, format, args);
            this.sink.getClass();
            Log.w("FirebasePerformance", message);
        }
    }

    public final void debugFormat(String format, Object... args) {
        if (this.debugEnabled) {
            String message = String.format(Locale.ENGLISH, format, args);
            this.sink.getClass();
            Log.d("FirebasePerformance", message);
        }
    }

    public final void warn(String message) {
        if (!this.debugEnabled) {
            return;
        }
        this.sink.getClass();
        Log.w("FirebasePerformance", message);
    }

    public final void debug(String message) {
        if (!this.debugEnabled) {
            return;
        }
        this.sink.getClass();
        Log.d("FirebasePerformance", message);
    }
}
