/*
 * Returns the shared AdditionalBaggageProductSerializer instance on every call to serializer().
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class DtoSerializerProvider06 {
    @NotNull
    public final KSerializer serializer() {
        return AdditionalBaggageProductSerializer.INSTANCE;
    }
}
