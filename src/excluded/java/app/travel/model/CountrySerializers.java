package app.travel.model;

import app.dispatch7.ByteReader;
import org.jetbrains.annotations.NotNull;

/**
 * Returns the shared CancellationPolicySerializer singleton; no new instance per call.
 */
public final class CountrySerializers {
    @NotNull
    public final ByteReader serializer() {
        return CancellationPolicySerializer.INSTANCE;
    }
}
