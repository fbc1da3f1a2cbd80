/*
 * Returns the shared TourCriteriaDTOSerializer instance on every call to serializer().
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class DtoSerializerProvider36 {
    @NotNull
    public final KSerializer serializer() {
        return TourCriteriaDTOSerializer.INSTANCE;
    }
}
