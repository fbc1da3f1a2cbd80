/*
 * Reads the Lazy in HotelCategory.$cachedSerializer$delegate and casts its value to KSerializer.
 * The value is built on first access.
 */
package api.models;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class HotelCategoryDtoCompanion {
    @NotNull
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy<?>) HotelCategory.$cachedSerializer$delegate).getValue();
    }
}
