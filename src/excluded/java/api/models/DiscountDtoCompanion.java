/*
 * Returns the shared DiscountDTOSerializer instance on every call to serializer().
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class DiscountDtoCompanion {
    @NotNull
    public final KSerializer serializer() {
        return DiscountDTOSerializer.INSTANCE;
    }
}
