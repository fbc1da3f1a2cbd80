/*
 * Forwards to CategoryDto.Companion.serializer() and returns whatever serializer that companion
 * provides.
 */
package api.models;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class DtoSerializerProvider21 {
    @NotNull
    public final KSerializer serializer() {
        return CategoryDto.Companion.serializer();
    }
}
