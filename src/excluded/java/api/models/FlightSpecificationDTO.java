/*
 * Carries a single required integer totalPrice as a ProductDto subtype, and input without it is
 * rejected during construction. Equality, hash code and toString all rely only on that price.
 * Companion supplies FlightSpecificationProductSerializer.
 */
package api.models;

import kotlinx.serialization.Serializable;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Serializable
public final class FlightSpecificationDTO extends ProductDto {
    @NotNull
    public static final FlightSpecificationDtoCompanion Companion = new FlightSpecificationDtoCompanion();
    public final int totalPrice;

    // seen is the bitmask of fields present in the decoded input; totalPrice is required
    public FlightSpecificationDTO(int seen, int totalPrice) {
        super();
        // Only bit 0 is checked; seen 2 masks to 0, so the exception is thrown using the
        // FlightSpecificationProductSerializer descriptor.
        if (1 != (seen & 1)) kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, 1, FlightSpecificationProductSerializer.INSTANCE.getDescriptor());
        this.totalPrice = totalPrice;
    }

    public String toString() {
        return "FlightSpecification(totalPrice=" + this.totalPrice + ')';
    }

    /**
     * Integer.hashCode returns the value itself, so a price of 1500 hashes to 1500.
     */
    public int hashCode() {
        return Integer.hashCode(this.totalPrice);
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof FlightSpecificationDTO)) return false;
        FlightSpecificationDTO it = (FlightSpecificationDTO) other;
        if (this.totalPrice != it.totalPrice) return false;
        return true;
    }
}
