/*
 * Returns the shared static HotelCategoryDTOSerializer.INSTANCE rather than building a serializer
 * on each call.
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class HotelCategoryDTOCompanion {
   @NotNull
   public final KSerializer serializer() {
      return HotelCategoryDTOSerializer.INSTANCE;
   }
}
