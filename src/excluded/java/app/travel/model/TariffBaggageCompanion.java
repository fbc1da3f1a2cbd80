/*
 * Returns the shared TariffBaggageSerializer.INSTANCE as the kotlinx serializer on every call.
 */
package app.travel.model;

import org.jetbrains.annotations.NotNull;

public final class TariffBaggageCompanion {
    @NotNull
    public final kotlinx.serialization.KSerializer serializer() {
        return TariffBaggageSerializer.INSTANCE;
    }
}
