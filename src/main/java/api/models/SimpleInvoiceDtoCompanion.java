/*
 * Returns the shared SimpleInvoiceDTOSerializer instance as the serializer for SimpleInvoiceDTO.
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class SimpleInvoiceDtoCompanion {
    @NotNull
    public final KSerializer serializer() {
        return SimpleInvoiceDTOSerializer.INSTANCE;
    }
}
