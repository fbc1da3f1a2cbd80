/*
 * Holds the single required integer totalPrice as a ProductDto subtype, and decoding fails when it
 * is absent. Equality, hashing and the text form all depend on that price alone, and Companion
 * hands out ConciergeProductSerializer.
 */
package api.models;

import kotlinx.serialization.Serializable;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Serializable
public final class ConciergeDTO extends ProductDto {
    @NotNull
    public static final ConciergeDtoCompanion Companion = new ConciergeDtoCompanion();
    public final int totalPrice;

    // seen is the bitmask of fields present in the decoded input; totalPrice is required
    public ConciergeDTO(int seen, int totalPrice) {
        super();
        // Masking with 1 keeps only bit 0, so seen 0 gives 0, not 1, and a missing field exception
        // is thrown that names the ConciergeProductSerializer descriptor.
        if (1 != (seen & 1)) kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, 1, ConciergeProductSerializer.INSTANCE.getDescriptor());
        this.totalPrice = totalPrice;
    }

    public String toString() {
        return "Concierge(totalPrice=" + this.totalPrice + ')';
    }

    public int hashCode() {
        return Integer.hashCode(this.totalPrice);
    }

    /**
     * Only same-class instances with an equal price match, which keeps this consistent with
     * hashCode.
     */
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof ConciergeDTO)) return false;
        ConciergeDTO it = (ConciergeDTO) other;
        if (this.totalPrice != it.totalPrice) return false;
        return true;
    }
}
