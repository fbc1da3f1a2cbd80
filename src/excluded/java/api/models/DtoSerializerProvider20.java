/*
 * Returns the shared LegTransferSerializer instance on every call to serializer().
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class DtoSerializerProvider20 {
    @NotNull
    public final KSerializer serializer() {
        return LegTransferSerializer.INSTANCE;
    }
}
