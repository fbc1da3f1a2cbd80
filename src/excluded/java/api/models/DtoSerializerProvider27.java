/*
 * Reads the Lazy in ChipIconKind.chipIconKind$delegate and casts its value to KSerializer. The
 * value is built on first access, then reused.
 */
package api.models;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class DtoSerializerProvider27 {
    @NotNull
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy<?>) ChipIconKind.chipIconKind$delegate).getValue();
    }
}
