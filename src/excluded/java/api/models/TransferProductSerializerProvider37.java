/*
 * Returns the shared TransferProductSerializer instance each time serializer() is called on it.
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class TransferProductSerializerProvider37 {
    @NotNull
    public final KSerializer serializer() {
        return TransferProductSerializer.INSTANCE;
    }
}
