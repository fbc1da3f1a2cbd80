package app.travel.model;

import app.dispatch7.ByteReader;
import org.jetbrains.annotations.NotNull;

/**
 * Returns the shared OperatorSerializer singleton; no new instance per call.
 */
public final class CitySerializers {
    @NotNull
    public final ByteReader serializer() {
        return OperatorSerializer.INSTANCE;
    }
}
