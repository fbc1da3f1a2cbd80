package app.travel.model;

import org.jetbrains.annotations.NotNull;

public final class TariffBaggageCompanion {
    @NotNull
    public final ld.a_2 serializer() {
        return TariffBaggageSerializer.INSTANCE;
    }
}
