/*
 * Returns the shared TransferVehicleDTOSerializer instance on every call to serializer().
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class TransferVehicleDtoCompanion {
    @NotNull
    public final KSerializer serializer() {
        return TransferVehicleDTOSerializer.INSTANCE;
    }
}
