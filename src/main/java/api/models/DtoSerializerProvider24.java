/*
 * Returns the shared TariffHandLuggageDTOSerializer instance on every call to serializer().
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class DtoSerializerProvider24 {
    @NotNull
    public final KSerializer serializer() {
        return TariffHandLuggageDTOSerializer.INSTANCE;
    }
}
