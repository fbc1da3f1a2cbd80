package app.travel.model;

import org.jetbrains.annotations.NotNull;

public final class TripDetailsCompanion {
    /**
     * Returns SimpleLegSerializer.INSTANCE on every call.
     */
    @NotNull
    public final ld.a_2 serializer() {
        return SimpleLegSerializer.INSTANCE;
    }
}
