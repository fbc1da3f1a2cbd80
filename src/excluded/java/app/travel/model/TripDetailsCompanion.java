/*
 * Returns the shared SimpleLegSerializer.INSTANCE as the kotlinx serializer on every call.
 */
package app.travel.model;

import org.jetbrains.annotations.NotNull;

public final class TripDetailsCompanion {
    @NotNull
    public final kotlinx.serialization.KSerializer serializer() {
        return SimpleLegSerializer.INSTANCE;
    }
}
