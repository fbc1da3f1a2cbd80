/*
 * Returns the serializer kept in the static field HotelDistancesDtoSerializer.INSTANCE, shared by
 * all callers.
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class HotelDistancesDtoCompanion {
   @NotNull
   public final KSerializer serializer() {
      return HotelDistancesDtoSerializer.INSTANCE;
   }
}
