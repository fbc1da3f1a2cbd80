/*
 * Returns the shared TourOfferDTOSerializer instance on every call to serializer().
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class TourOfferDtoCompanion {
    @NotNull
    public final KSerializer serializer() {
        return TourOfferDTOSerializer.INSTANCE;
    }
}
