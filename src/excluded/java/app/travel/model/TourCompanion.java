package app.travel.model;

import org.jetbrains.annotations.NotNull;

public final class TourCompanion {
    @NotNull
    public final ld.a_2 serializer() {
        return TourSerializer.INSTANCE;
    }
}
