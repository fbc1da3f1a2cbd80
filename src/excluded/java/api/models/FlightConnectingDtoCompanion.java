/*
 * Returns the shared FlightConnectingSerializer instance as the serializer for
 * FlightConnectingDTO.
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class FlightConnectingDtoCompanion {
    @NotNull
    public final KSerializer serializer() {
        return FlightConnectingSerializer.INSTANCE;
    }
}
