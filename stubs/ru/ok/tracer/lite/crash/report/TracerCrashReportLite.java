// Stand-in for OK Tracer (ru.ok.tracer), which can't be had here: the crash reporter of a library
// traced with Tracer Lite. The program names the type only; it reports nothing.
package ru.ok.tracer.lite.crash.report;

public class TracerCrashReportLite {
    /** Reports a non-fatal [throwable] under [tag]: the stand-in writes it to the log. */
    public static void b(TracerCrashReportLite report, String tag, Throwable throwable, String message) {
        android.util.Log.e(tag, message, throwable);
    }
}
