/*
 * Pairs a required AirportPolicyDto type with a required integer waitingTime, and decoding fails
 * unless both were present. Field serializers are listed in childSerializers, and Companion gives
 * FlightConnectingSerializer.
 */
package api.models;

import app.scope.SerializerProvider;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.Serializable;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Serializable
public final class FlightConnectingDTO {
    @NotNull
    public static final FlightConnectingDtoCompanion Companion = new FlightConnectingDtoCompanion();
    /**
     * Has one slot per field in declaration order: a lazy entry built by SerializerProvider(23)
     * for type, and null for the int waitingTime. PUBLICATION mode lets concurrent first reads
     * each run the initializer, but only one result is kept.
     */
    public static final Lazy[] childSerializers = new Lazy[]{LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerProvider(23)), null};
    public final AirportPolicyDto type;
    public final int waitingTime;

    // seen is the bitmask of fields present in the decoded input; both are required
    public FlightConnectingDTO(int seen, AirportPolicyDto type, int waitingTime) {
        // Both bit 0 and bit 1 must be set; for example seen 1 masks to 1, which is not 3, so the
        // exception is thrown.
        if (3 != (seen & 3)) kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, 3, FlightConnectingSerializer.INSTANCE.getDescriptor());
        this.type = type;
        this.waitingTime = waitingTime;
    }

    public String toString() {
        return "FlightConnectingDTO(type=" + this.type + ", waitingTime=" + this.waitingTime + ')';
    }

    public int hashCode() {
        // Uses the usual 31-multiplier fold, so type 7 with waitingTime 2 would give 7*31+2 = 219.
        int result = this.type.hashCode();
        result = result * 31 + Integer.hashCode(this.waitingTime);
        return result;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof FlightConnectingDTO)) return false;
        FlightConnectingDTO it = (FlightConnectingDTO) other;
        // Compares type by identity rather than with equals.
        if (this.type != it.type) return false;
        if (this.waitingTime != it.waitingTime) return false;
        return true;
    }
}
