/*
 * Returns the shared LegDTOSerializer instance on every call to serializer().
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class DtoSerializerProvider11 {
    @NotNull
    public final KSerializer serializer() {
        return LegDTOSerializer.INSTANCE;
    }
}
