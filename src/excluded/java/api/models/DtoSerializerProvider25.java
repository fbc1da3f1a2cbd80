/*
 * Returns the shared UnspecifiedRouteDTOSerializer instance on every call to serializer().
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class DtoSerializerProvider25 {
    @NotNull
    public final KSerializer serializer() {
        return UnspecifiedRouteDTOSerializer.INSTANCE;
    }
}
