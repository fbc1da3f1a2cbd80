package app.travel.model;

import app.dispatch7.ByteReader;
import org.jetbrains.annotations.NotNull;

/**
 * Returns the shared SimpleFlightSerializer singleton; no new instance per call.
 */
public final class TransferSerializers {
    @NotNull
    public final ByteReader serializer() {
        return SimpleFlightSerializer.INSTANCE;
    }
}
