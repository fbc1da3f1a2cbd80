/*
 * Returns the shared SimpleFlightDTOSerializer instance on every call to serializer().
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class DtoSerializerProvider31 {
    @NotNull
    public final KSerializer serializer() {
        return SimpleFlightDTOSerializer.INSTANCE;
    }
}
