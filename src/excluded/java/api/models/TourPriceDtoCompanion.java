/*
 * Returns the shared TourPriceDTOSerializer instance on every call to serializer().
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class TourPriceDtoCompanion {
    @NotNull
    public final KSerializer serializer() {
        return TourPriceDTOSerializer.INSTANCE;
    }
}
