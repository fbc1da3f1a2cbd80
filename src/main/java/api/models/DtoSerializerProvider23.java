/*
 * Returns the shared SimpleCountryDTOSerializer instance on every call to serializer().
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class DtoSerializerProvider23 {
    @NotNull
    public final KSerializer serializer() {
        return SimpleCountryDTOSerializer.INSTANCE;
    }
}
