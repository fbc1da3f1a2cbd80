/*
 * Returns the shared ThreeDSSerializer instance on every call to serializer().
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class DtoSerializerProvider04 {
    @NotNull
    public final KSerializer serializer() {
        return ThreeDSSerializer.INSTANCE;
    }
}
