package app.schedule;

import performance.logging.LogSink;

/**
 * Builds log sinks for both AuthApi values when the class loads, and keeps only the sink built for
 * the primary value.
 */
public abstract class Loggers {

    public static final CancellationPolicy2 policy;

    static {
        policy = LogSink.create(AuthApi.primary);
        LogSink.create(AuthApi.secondary);
    }
}
