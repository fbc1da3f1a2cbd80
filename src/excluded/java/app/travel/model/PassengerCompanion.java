/*
 * Returns the shared TariffSerializer.INSTANCE as the kotlinx serializer; no new serializer is
 * made per call.
 */
package app.travel.model;

import org.jetbrains.annotations.NotNull;

public final class PassengerCompanion {
    @NotNull
    public final kotlinx.serialization.KSerializer serializer() {
        return TariffSerializer.INSTANCE;
    }
}
