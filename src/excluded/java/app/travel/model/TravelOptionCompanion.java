package app.travel.model;

import org.jetbrains.annotations.NotNull;

public final class TravelOptionCompanion {
    @NotNull
    public final ld.a_2 serializer() {
        return (ld.a_2) ((kc.h_2) TravelOption.cachedSerializer).getValue();
    }
}
