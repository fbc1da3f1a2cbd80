/*
 * Returns the shared InsuranceProductSerializer instance on every call to serializer().
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class DtoSerializerProvider30 {
    @NotNull
    public final KSerializer serializer() {
        return InsuranceProductSerializer.INSTANCE;
    }
}
