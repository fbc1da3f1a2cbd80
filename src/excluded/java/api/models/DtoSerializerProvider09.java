package api.models;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class DtoSerializerProvider09 {
    /**
     * The cast fails at runtime if the delegate holds anything other than a KSerializer.
     */
    @NotNull
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy<?>) TransferType.$cachedSerializer$delegate).getValue();
    }
}
