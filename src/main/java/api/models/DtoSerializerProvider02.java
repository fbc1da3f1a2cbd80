/*
 * Returns the shared CheckoutConfigDTOSerializer instance on every call to serializer().
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class DtoSerializerProvider02 {
    @NotNull
    public final KSerializer serializer() {
        return CheckoutConfigDTOSerializer.INSTANCE;
    }
}
