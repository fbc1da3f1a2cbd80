/*
 * Forwards exceptions and a url custom key to ErrorReporter unless mode is 0, in which case both
 * calls return immediately.
 */
package app.crashreporting

import app.async2.ErrorReporter

/**
 * Mode 0 drops every report; any other mode forwards to [ErrorReporter].
 */
public class NoOpCrashImpl(public val mode: Int) {
    public fun recordException(e: Exception): Unit {
        if (mode == 0) {
            return
        }
        ErrorReporter.getInstance().recordException(e)
    }

    public fun setUrlKey(value: String): Unit {
        if (mode == 0) {
            return
        }
        // Values rejected by UrlBuilder.isValidValue throw before anything reaches ErrorReporter.
        if (!UrlBuilder.isValidValue(value)) {
            throw IllegalArgumentException("Custom value must be of type [Boolean, Double, Float, Int, Long, String]")
        }
        ErrorReporter.getInstance().setCustomKey("url", value)
    }

    public companion object {
        @JvmField
        public val NO_OP: NoOpCrashImpl = NoOpCrashImpl(0)
    }
}
