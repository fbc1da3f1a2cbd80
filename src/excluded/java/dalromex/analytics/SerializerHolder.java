package dalromex.analytics;

import org.jetbrains.annotations.NotNull;

import app.dispatch7.ByteReader;

public final class SerializerHolder {
    @NotNull
    public final ByteReader serializer() {
        // Returns the same shared instance on every call, so nothing is allocated.
        return SearchStateSerializer.INSTANCE;
    }
}
