/*
 * Returns the shared FlightDTOSerializer instance on every call to serializer().
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class DtoSerializerProvider28 {
    @NotNull
    public final KSerializer serializer() {
        return FlightDTOSerializer.INSTANCE;
    }
}
