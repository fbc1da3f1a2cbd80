package app.travel.model;

import org.jetbrains.annotations.NotNull;

public final class HotelCompanion {
    @NotNull
    public final ld.a_2 serializer() {
        return SimpleTariffSerializer.INSTANCE;
    }
}
