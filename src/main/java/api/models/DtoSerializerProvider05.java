/*
 * Returns the shared TariffCancellationPolicySerializer instance on every call to serializer().
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class DtoSerializerProvider05 {
    @NotNull
    public final KSerializer serializer() {
        return TariffCancellationPolicySerializer.INSTANCE;
    }
}
