package app.travel.model;

import app.dispatch7.ByteReader;
import org.jetbrains.annotations.NotNull;

/**
 * Returns the shared AirportSerializer singleton; no new instance per call.
 */
public final class RoomSerializers {
    @NotNull
    public final ByteReader serializer() {
        return AirportSerializer.INSTANCE;
    }
}
