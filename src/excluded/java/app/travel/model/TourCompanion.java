/*
 * Returns the shared TourSerializer.INSTANCE as the kotlinx serializer on each call.
 */
package app.travel.model;

import org.jetbrains.annotations.NotNull;

public final class TourCompanion {
    @NotNull
    public final kotlinx.serialization.KSerializer serializer() {
        return TourSerializer.INSTANCE;
    }
}
