/*
 * Returns the shared UpsellDTOSerializer instance on every call to serializer().
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class UpsellDtoCompanion {
    @NotNull
    public final KSerializer serializer() {
        return UpsellDTOSerializer.INSTANCE;
    }
}
