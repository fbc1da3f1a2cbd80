package dalromex.analytics;

import org.jetbrains.annotations.NotNull;

import app.dispatch7.ByteReader;

import lazy.LazyValue;

public final class LazySerializerProvider {
    @NotNull
    public final ByteReader serializer() {
        // The casts assume cachedSerializer is a LazyValue yielding a ByteReader. Anything else
        // throws ClassCastException.
        return (ByteReader) ((LazyValue) AnalyticsEvent.cachedSerializer).getValue();
    }
}
