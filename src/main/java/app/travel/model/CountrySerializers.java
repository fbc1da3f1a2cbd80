/*
 * serializer() returns CancellationPolicySerializer.INSTANCE, read at each call, typed as a raw
 * KSerializer.
 */
package app.travel.model;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class CountrySerializers {
    @NotNull
    public final KSerializer serializer() {
        return CancellationPolicySerializer.INSTANCE;
    }
}
