/*
 * Returns the shared PaymentFlightDTOSerializer instance on every call to serializer().
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class DtoSerializerProvider22 {
    @NotNull
    public final KSerializer serializer() {
        return PaymentFlightDTOSerializer.INSTANCE;
    }
}
