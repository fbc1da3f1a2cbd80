package app.travel.model;

import app.dispatch7.ByteReader;
import org.jetbrains.annotations.NotNull;

/**
 * Returns the shared CitySerializer singleton; no new instance per call.
 */
public final class AirportSerializers {
    @NotNull
    public final ByteReader serializer() {
        return CitySerializer.INSTANCE;
    }
}
