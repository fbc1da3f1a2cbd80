/*
 * Returns the shared TariffDTOSerializer instance on every call to serializer().
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class DtoSerializerProvider14 {
    @NotNull
    public final KSerializer serializer() {
        return TariffDTOSerializer.INSTANCE;
    }
}
