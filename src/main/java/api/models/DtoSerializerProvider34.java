package api.models;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class DtoSerializerProvider34 {
    /**
     * The enum's own serializer, through its companion (the cached delegate is private).
     */
    @NotNull
    public final KSerializer serializer() {
        return ChipTextKind.Companion.serializer();
    }
}
