/*
 * Returns the shared PaymentMethodDTOSerializer instance on every call to serializer().
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class PaymentMethodDtoCompanion {
    @NotNull
    public final KSerializer serializer() {
        return PaymentMethodDTOSerializer.INSTANCE;
    }
}
