package app.travel.model;

import app.dispatch7.ByteReader;
import lazy.LazyValue;
import org.jetbrains.annotations.NotNull;

public final class LazySerializers {
    @NotNull
    public final ByteReader serializer() {
        // Reads the lazy holder on each call; fails unless its value is a ByteReader.
        return (ByteReader) ((LazyValue) DescriptionStatus.INSTANCE).getValue();
    }
}
