/*
 * Returns the shared FlightSpecificationProductSerializer instance as the serializer for
 * FlightSpecificationDTO.
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class FlightSpecificationDtoCompanion {
    @NotNull
    public final KSerializer serializer() {
        return FlightSpecificationProductSerializer.INSTANCE;
    }
}
