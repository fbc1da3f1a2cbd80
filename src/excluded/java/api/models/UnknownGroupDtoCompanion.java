/*
 * Returns the shared UpsellContainerDTOSerializer instance as the serializer for UnknownGroupDTO.
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class UnknownGroupDtoCompanion {
    @NotNull
    public final KSerializer serializer() {
        return UpsellContainerDTOSerializer.INSTANCE;
    }
}
