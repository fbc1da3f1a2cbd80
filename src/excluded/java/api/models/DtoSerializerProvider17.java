/*
 * Returns the shared UnspecifiedFlightSerializer instance on every call to serializer().
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class DtoSerializerProvider17 {
    @NotNull
    public final KSerializer serializer() {
        return UnspecifiedFlightSerializer.INSTANCE;
    }
}
