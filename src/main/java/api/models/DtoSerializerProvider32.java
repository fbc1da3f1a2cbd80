/*
 * Returns the shared CouponDTOSerializer instance on every call to serializer().
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class DtoSerializerProvider32 {
    @NotNull
    public final KSerializer serializer() {
        return CouponDTOSerializer.INSTANCE;
    }
}
