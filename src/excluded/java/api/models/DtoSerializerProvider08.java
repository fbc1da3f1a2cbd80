/*
 * Returns the shared SbpPaymentDTOSerializer instance on every call to serializer().
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class DtoSerializerProvider08 {
    @NotNull
    public final KSerializer serializer() {
        return SbpPaymentDTOSerializer.INSTANCE;
    }
}
