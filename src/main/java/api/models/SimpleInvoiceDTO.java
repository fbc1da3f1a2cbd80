/*
 * Wraps one required integer, state, and rejects input without it. Equality, hashing and toString
 * depend only on state, and Companion supplies SimpleInvoiceDTOSerializer.
 */
package api.models;

import kotlinx.serialization.Serializable;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Serializable
public final class SimpleInvoiceDTO {
    @NotNull
    public static final SimpleInvoiceDtoCompanion Companion = new SimpleInvoiceDtoCompanion();
    public final int state;

    // seen is the bitmask of fields present in the decoded input; state is required
    public SimpleInvoiceDTO(int seen, int state) {
        // Bit 0 must be set; seen 0 masks to 0, so a missing field exception is thrown using the
        // SimpleInvoiceDTOSerializer descriptor.
        if (1 != (seen & 1)) kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, 1, SimpleInvoiceDTOSerializer.INSTANCE.getDescriptor());
        this.state = state;
    }

    public String toString() {
        return "SimpleInvoiceDTO(state=" + this.state + ')';
    }

    /**
     * Integer.hashCode returns the value itself, so a state of 3 hashes to 3.
     */
    public int hashCode() {
        return Integer.hashCode(this.state);
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof SimpleInvoiceDTO)) return false;
        SimpleInvoiceDTO it = (SimpleInvoiceDTO) other;
        if (this.state != it.state) return false;
        return true;
    }
}
