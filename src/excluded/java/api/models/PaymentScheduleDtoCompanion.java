/*
 * Returns the shared PaymentScheduleDTOSerializer instance on every call to serializer().
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class PaymentScheduleDtoCompanion {
    @NotNull
    public final KSerializer serializer() {
        return PaymentScheduleDTOSerializer.INSTANCE;
    }
}
