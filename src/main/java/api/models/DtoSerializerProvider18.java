/*
 * Returns the shared CountrySerializer instance on every call to serializer().
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class DtoSerializerProvider18 {
    @NotNull
    public final KSerializer serializer() {
        return CountrySerializer.INSTANCE;
    }
}
