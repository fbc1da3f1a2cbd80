/*
 * Returns the shared FlightOptionsDTOSerializer instance on every call to serializer().
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class FlightOptionsDtoCompanion {
    @NotNull
    public final KSerializer serializer() {
        return FlightOptionsDTOSerializer.INSTANCE;
    }
}
