/*
 * Returns the shared FirstPaymentDefinitionSerializer.INSTANCE as the kotlinx serializer on every
 * call.
 */
package app.travel.model;

import org.jetbrains.annotations.NotNull;

public final class RoomCompanion {
    @NotNull
    public final kotlinx.serialization.KSerializer serializer() {
        return FirstPaymentDefinitionSerializer.INSTANCE;
    }
}
