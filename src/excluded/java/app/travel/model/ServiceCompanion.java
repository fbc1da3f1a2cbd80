/*
 * Returns the shared ServiceSerializer.INSTANCE as the kotlinx serializer, the same object on each
 * call.
 */
package app.travel.model;

import org.jetbrains.annotations.NotNull;

public final class ServiceCompanion {
    @NotNull
    public final kotlinx.serialization.KSerializer serializer() {
        return ServiceSerializer.INSTANCE;
    }
}
