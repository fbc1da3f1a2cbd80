/*
 * Returns the shared NullableIntTripleSerializer instance as the serializer for
 * NullableIntTripleDTO.
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class NullableIntTripleDtoCompanion {
    @NotNull
    public final KSerializer serializer() {
        return NullableIntTripleSerializer.INSTANCE;
    }
}
