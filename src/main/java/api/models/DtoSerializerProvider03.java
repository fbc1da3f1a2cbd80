/*
 * Returns the shared FirstPaymentDefinitionSerializer instance on every call to serializer().
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class DtoSerializerProvider03 {
    @NotNull
    public final KSerializer serializer() {
        return FirstPaymentDefinitionSerializer.INSTANCE;
    }
}
