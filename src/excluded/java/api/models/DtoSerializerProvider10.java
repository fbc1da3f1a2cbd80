/*
 * Returns the shared CityDTOSerializer instance on every call to serializer().
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class DtoSerializerProvider10 {
    @NotNull
    public final KSerializer serializer() {
        return CityDTOSerializer.INSTANCE;
    }
}
