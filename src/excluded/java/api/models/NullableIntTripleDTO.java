/*
 * Holds three optional Integer values. Any field absent from the decoded input is stored as null,
 * and no field is required.
 */
package api.models;

import kotlinx.serialization.Serializable;
import org.jetbrains.annotations.NotNull;

@Serializable
public final class NullableIntTripleDTO {
    @NotNull
    public static final NullableIntTripleDtoCompanion Companion = new NullableIntTripleDtoCompanion();
    public final Integer first;
    public final Integer second;
    public final Integer third;

    // seen is the bitmask of fields present in the decoded input; missing ones stay null
    public NullableIntTripleDTO(int seen, Integer first, Integer second, Integer third) {
        // Bits 0, 1 and 2 guard first, second and third. For example seen 5 keeps first and third
        // and sets second to null, even if a non-null second was passed in.
        if ((seen & 1) == 0) {
            this.first = null;
        } else {
            this.first = first;
        }

        if ((seen & 2) == 0) {
            this.second = null;
        } else {
            this.second = second;
        }

        if ((seen & 4) == 0) {
            this.third = null;
        } else {
            this.third = third;
        }
    }
}
