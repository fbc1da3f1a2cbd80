/*
 * Returns the shared PaymentHotelDTOSerializer instance on every call to serializer().
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class DtoSerializerProvider35 {
    @NotNull
    public final KSerializer serializer() {
        return PaymentHotelDTOSerializer.INSTANCE;
    }
}
