package app.tracing

/** The platform's trace sections under the name the merged class app.analytics.Session uses. */
typealias Tracing = android.os.Trace
