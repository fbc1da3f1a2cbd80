/*
 * Returns the static HotelDtoSerializer.INSTANCE, shared by all callers of serializer.
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class HotelDtoCompanion {
   @NotNull
   public final KSerializer serializer() {
      return HotelDtoSerializer.INSTANCE;
   }
}
