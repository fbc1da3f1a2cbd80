/*
 * Forwards to ChipVariantKind.Companion.serializer() and returns whatever serializer that
 * companion provides.
 */
package api.models;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class DtoSerializerProvider33 {
    @NotNull
    public final KSerializer serializer() {
        return ChipVariantKind.Companion.serializer();
    }
}
