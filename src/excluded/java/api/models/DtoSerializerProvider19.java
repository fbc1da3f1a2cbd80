/*
 * Reads the Lazy in AirportPolicyDto.$cachedSerializer$delegate and casts its value to
 * KSerializer. The value is built on first access and reused afterwards.
 */
package api.models;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class DtoSerializerProvider19 {
    @NotNull
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy<?>) AirportPolicyDto.$cachedSerializer$delegate).getValue();
    }
}
