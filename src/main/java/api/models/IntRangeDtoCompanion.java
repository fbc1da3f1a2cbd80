/*
 * Returns the shared IntRangeSerializer instance as the serializer for IntRangeDTO.
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class IntRangeDtoCompanion {
    @NotNull
    public final KSerializer serializer() {
        return IntRangeSerializer.INSTANCE;
    }
}
