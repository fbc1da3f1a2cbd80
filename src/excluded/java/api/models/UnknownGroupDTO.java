package api.models;

import kotlinx.serialization.Serializable;
import org.jetbrains.annotations.NotNull;

@Serializable
public final class UnknownGroupDTO {
    @NotNull
    public static final UnknownGroupDtoCompanion Companion = new UnknownGroupDtoCompanion();
    /**
     * With no equals or hashCode defined, two instances are equal only if they are the same
     * object.
     */
    public final int count;
    public final FlightSurcharge details;

    // seen is the bitmask of fields present in the decoded input; both are required
    public UnknownGroupDTO(int seen, int count, FlightSurcharge details) {
        // Bits 0 and 1 stand for count and details, checked against UpsellContainerDTOSerializer's
        // descriptor.
        if (3 != (seen & 3)) kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, 3, UpsellContainerDTOSerializer.INSTANCE.getDescriptor());
        this.count = count;
        this.details = details;
    }
}
