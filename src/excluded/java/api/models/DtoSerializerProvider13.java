/*
 * Returns the shared ProductSerializer instance on every call to serializer().
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class DtoSerializerProvider13 {
    @NotNull
    public final KSerializer serializer() {
        return ProductSerializer.INSTANCE;
    }
}
