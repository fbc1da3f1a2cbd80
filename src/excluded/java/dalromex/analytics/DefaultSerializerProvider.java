package dalromex.analytics;

import org.jetbrains.annotations.NotNull;

import app.dispatch7.ByteReader;

public final class DefaultSerializerProvider {
    @NotNull
    public final ByteReader serializer() {
        // Returns the shared serializer instance, so nothing is created per call.
        return PostAnalyticsDTOSerializer.INSTANCE;
    }
}
