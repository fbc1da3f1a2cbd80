package app.travel.model;

import org.jetbrains.annotations.NotNull;

public final class ServiceCompanion {
    @NotNull
    public final ld.a_2 serializer() {
        return ServiceSerializer.INSTANCE;
    }
}
