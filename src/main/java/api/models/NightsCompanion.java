package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class NightsCompanion {
    /**
     * The serializer of a tour's nights (hotel and whole-trip nights), whose descriptor Nights' constructor checks
     * its required fields against.
     */
    @NotNull
    public final KSerializer serializer() {
        return TourNightsSerializer.INSTANCE;
    }
}
