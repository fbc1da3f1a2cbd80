/*
 * Returns the shared SbpBankDtoSerializer instance on every call to serializer().
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class DtoSerializerProvider01 {
    @NotNull
    public final KSerializer serializer() {
        return SbpBankDtoSerializer.INSTANCE;
    }
}
