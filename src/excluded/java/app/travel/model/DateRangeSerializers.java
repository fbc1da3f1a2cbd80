package app.travel.model;

import app.dispatch7.ByteReader;
import org.jetbrains.annotations.NotNull;

/**
 * Returns the shared CountrySerializer singleton; no new instance per call.
 */
public final class DateRangeSerializers {
    @NotNull
    public final ByteReader serializer() {
        return CountrySerializer.INSTANCE;
    }
}
