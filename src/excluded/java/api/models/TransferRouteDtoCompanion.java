/*
 * Returns the shared TransferRouteDTOSerializer instance on every call to serializer().
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class TransferRouteDtoCompanion {
    @NotNull
    public final KSerializer serializer() {
        return TransferRouteDTOSerializer.INSTANCE;
    }
}
