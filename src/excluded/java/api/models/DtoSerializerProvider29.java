/*
 * Returns the shared LuggageDTOSerializer instance on every call to serializer().
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class DtoSerializerProvider29 {
    @NotNull
    public final KSerializer serializer() {
        return LuggageDTOSerializer.INSTANCE;
    }
}
