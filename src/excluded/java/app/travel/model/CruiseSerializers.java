package app.travel.model;

import app.dispatch7.ByteReader;
import org.jetbrains.annotations.NotNull;

/**
 * Returns the shared TouristGroupSerializer singleton; no new instance per call.
 */
public final class CruiseSerializers {
    @NotNull
    public final ByteReader serializer() {
        return TouristGroupSerializer.INSTANCE;
    }
}
