/*
 * Holds three integer counts, maxAdults, minAdults and kids, and each one is optional. A count
 * absent from the decoded input becomes 0. The counts are stored as given, with no check that
 * minAdults stays at or below maxAdults. Equality and hashing cover all three, and Companion
 * supplies TransferTouristGroupOptionsSerializer.
 */
package api.models;

import kotlinx.serialization.Serializable;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Serializable
public final class TransferTouristGroupOptionsDTO {
    @NotNull
    public static final TransferTouristGroupOptionsDtoCompanion Companion = new TransferTouristGroupOptionsDtoCompanion();
    public final int maxAdults;
    public final int minAdults;
    public final int kids;

    // seen is the bitmask of fields present in the decoded input; missing ones default to 0
    public TransferTouristGroupOptionsDTO(int seen, int maxAdults, int minAdults, int kids) {
        // Bits 0, 1 and 2 map to maxAdults, minAdults and kids. For example seen 6 stores 0 for
        // maxAdults and keeps the other two arguments.
        if ((seen & 1) == 0) {
            this.maxAdults = 0;
        } else {
            this.maxAdults = maxAdults;
        }

        if ((seen & 2) == 0) {
            this.minAdults = 0;
        } else {
            this.minAdults = minAdults;
        }

        if ((seen & 4) == 0) {
            this.kids = 0;
        } else {
            this.kids = kids;
        }

    }

    public String toString() {
        return "TransferTouristGroupOptionsDTO(maxAdults=" + this.maxAdults + ", minAdults=" + this.minAdults + ", kids=" + this.kids + ')';
    }

    public int hashCode() {
        // Folds the counts left to right with 31; for example (2, 1, 0) gives (2*31+1)*31+0 =
        // 1953.
        int result = Integer.hashCode(this.maxAdults);
        result = result * 31 + Integer.hashCode(this.minAdults);
        result = result * 31 + Integer.hashCode(this.kids);
        return result;
    }

    /**
     * An absent count and an explicit 0 compare equal.
     */
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof TransferTouristGroupOptionsDTO)) return false;
        TransferTouristGroupOptionsDTO it = (TransferTouristGroupOptionsDTO) other;
        if (this.maxAdults != it.maxAdults) return false;
        if (this.minAdults != it.minAdults) return false;
        if (this.kids != it.kids) return false;
        return true;
    }
}
