package app.travel.model;

import app.dispatch7.ByteReader;
import org.jetbrains.annotations.NotNull;

/**
 * Returns the shared SimpleCountrySerializer singleton; no new instance per call.
 */
public final class InsuranceSerializers {
    @NotNull
    public final ByteReader serializer() {
        return SimpleCountrySerializer.INSTANCE;
    }
}
