/*
 * Holds a pair of required integers, from and to, and decoding fails if either is absent. The two
 * values are stored as given, in any order. Equality and hashing cover both, and Companion
 * supplies IntRangeSerializer.
 */
package api.models;

import kotlinx.serialization.Serializable;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Serializable
public final class IntRangeDTO {
    @NotNull
    public static final IntRangeDtoCompanion Companion = new IntRangeDtoCompanion();
    public final int from;
    public final int to;

    // seen is the bitmask of fields present in the decoded input; both are required
    public IntRangeDTO(int seen, int from, int to) {
        // Needs bits 0 and 1 together; seen 2 masks to 2, which is not 3, so the exception is
        // thrown.
        if (3 != (seen & 3)) kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, 3, IntRangeSerializer.INSTANCE.getDescriptor());
        this.from = from;
        this.to = to;
    }

    public String toString() {
        return "IntRangeDTO(from=" + this.from + ", to=" + this.to + ')';
    }

    public int hashCode() {
        // Folds the two values as from*31 + to; for example from 1 and to 2 hash to 33.
        int result = Integer.hashCode(this.from);
        result = result * 31 + Integer.hashCode(this.to);
        return result;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof IntRangeDTO)) return false;
        IntRangeDTO it = (IntRangeDTO) other;
        if (this.from != it.from) return false;
        if (this.to != it.to) return false;
        return true;
    }
}
