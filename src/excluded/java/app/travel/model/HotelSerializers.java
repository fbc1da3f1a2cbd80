package app.travel.model;

import app.dispatch7.ByteReader;
import org.jetbrains.annotations.NotNull;

/**
 * Returns the shared KAirlineSerializer singleton; no new instance per call.
 */
public final class HotelSerializers {
    @NotNull
    public final ByteReader serializer() {
        return KAirlineSerializer.INSTANCE;
    }
}
