package app.travel.model;

import app.dispatch7.ByteReader;
import org.jetbrains.annotations.NotNull;

/**
 * Returns the shared KResortSerializer singleton; no new instance per call.
 */
public final class TourSerializers {
    @NotNull
    public final ByteReader serializer() {
        return KResortSerializer.INSTANCE;
    }
}
