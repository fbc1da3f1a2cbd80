/*
 * Returns the shared ThreeDSRedirectRequestSerializer instance on every call to serializer().
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class DtoSerializerProvider12 {
    @NotNull
    public final KSerializer serializer() {
        return ThreeDSRedirectRequestSerializer.INSTANCE;
    }
}
