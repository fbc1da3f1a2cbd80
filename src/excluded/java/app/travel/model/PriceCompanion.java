/*
 * Returns the shared PriceSerializer.INSTANCE as the kotlinx serializer, the same object on every
 * call.
 */
package app.travel.model;

import org.jetbrains.annotations.NotNull;

public final class PriceCompanion {
    @NotNull
    public final kotlinx.serialization.KSerializer serializer() {
        return PriceSerializer.INSTANCE;
    }
}
