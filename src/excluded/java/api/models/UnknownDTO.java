/*
 * Carries an integer totalPrice as a ProductDto subtype, but unlike the other price DTOs it
 * tolerates a missing price. Equality, hash and text form use only the price, and Companion
 * returns UnknownProductSerializer.
 */
package api.models;

import kotlinx.serialization.Serializable;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Serializable
public final class UnknownDTO extends ProductDto {
    @NotNull
    public static final UnknownDtoCompanion Companion = new UnknownDtoCompanion();
    public final int totalPrice;

    // seen is the bitmask of fields present in the decoded input; a missing totalPrice defaults to 0
    public UnknownDTO(int seen, int totalPrice) {
        super();
        // Bit 0 decides; seen 0 with a passed totalPrice of 500 still stores 0, so the argument is
        // ignored unless the bit is set.
        if ((seen & 1) == 0) {
            this.totalPrice = 0;
        } else {
            this.totalPrice = totalPrice;
        }
    }

    public String toString() {
        return "Unknown(totalPrice=" + this.totalPrice + ')';
    }

    public int hashCode() {
        return Integer.hashCode(this.totalPrice);
    }

    /**
     * A decoded absent price and an explicit price of 0 compare equal.
     */
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof UnknownDTO)) return false;
        UnknownDTO it = (UnknownDTO) other;
        if (this.totalPrice != it.totalPrice) return false;
        return true;
    }
}
