/*
 * Returns the shared SbpPaymentPromptSerializer instance on every call to serializer().
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class DtoSerializerProvider15 {
    @NotNull
    public final KSerializer serializer() {
        return SbpPaymentPromptSerializer.INSTANCE;
    }
}
