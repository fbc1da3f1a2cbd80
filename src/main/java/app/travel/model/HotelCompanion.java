/*
 * Returns the shared SimpleTariffSerializer.INSTANCE as the kotlinx serializer on every call.
 */
package app.travel.model;

import org.jetbrains.annotations.NotNull;

public final class HotelCompanion {
    @NotNull
    public final kotlinx.serialization.KSerializer serializer() {
        return SimpleTariffSerializer.INSTANCE;
    }
}
