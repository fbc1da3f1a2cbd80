/*
 * Returns the shared TransferTouristGroupOptionsSerializer instance as the serializer for
 * TransferTouristGroupOptionsDTO.
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class TransferTouristGroupOptionsDtoCompanion {
    @NotNull
    public final KSerializer serializer() {
        return TransferTouristGroupOptionsSerializer.INSTANCE;
    }
}
