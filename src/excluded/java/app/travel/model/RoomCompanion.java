package app.travel.model;

import org.jetbrains.annotations.NotNull;

public final class RoomCompanion {
    @NotNull
    public final ld.a_2 serializer() {
        return FirstPaymentDefinitionSerializer.INSTANCE;
    }
}
