package app.travel.model;

import org.jetbrains.annotations.NotNull;

public final class PassengerCompanion {
    @NotNull
    public final ld.a_2 serializer() {
        return TariffSerializer.INSTANCE;
    }
}
