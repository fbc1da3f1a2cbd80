package app.travel.model;

import org.jetbrains.annotations.NotNull;

public final class PriceCompanion {
    @NotNull
    public final ld.a_2 serializer() {
        return PriceSerializer.INSTANCE;
    }
}
