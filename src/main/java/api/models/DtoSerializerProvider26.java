/*
 * Returns the shared CountryNoteDTOSerializer instance on every call to serializer().
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class DtoSerializerProvider26 {
    @NotNull
    public final KSerializer serializer() {
        return CountryNoteDTOSerializer.INSTANCE;
    }
}
