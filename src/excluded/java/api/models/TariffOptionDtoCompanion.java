/*
 * Returns the shared TariffOptionDTOSerializer instance on every call to serializer().
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class TariffOptionDtoCompanion {
    @NotNull
    public final KSerializer serializer() {
        return TariffOptionDTOSerializer.INSTANCE;
    }
}
