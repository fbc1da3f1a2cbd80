package common;

/** The log tag of the analytics parameter classes. */
public final class Constants {
    public static final String TAG = "AnalyticsParams";

    private Constants() {
    }
}
