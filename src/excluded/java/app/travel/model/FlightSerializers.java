package app.travel.model;

import app.dispatch7.ByteReader;
import org.jetbrains.annotations.NotNull;

/**
 * Returns the shared MealSerializer singleton; no new instance per call.
 */
public final class FlightSerializers {
    @NotNull
    public final ByteReader serializer() {
        return MealSerializer.INSTANCE;
    }
}
