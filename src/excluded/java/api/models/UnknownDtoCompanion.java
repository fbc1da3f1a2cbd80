/*
 * Returns the shared UnknownProductSerializer instance as the serializer for UnknownDTO.
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class UnknownDtoCompanion {
    @NotNull
    public final KSerializer serializer() {
        return UnknownProductSerializer.INSTANCE;
    }
}
