/*
 * Returns the serializer kept in the static field HotelOfferProductSerializer.INSTANCE, shared
 * across callers.
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class HotelOfferProductCompanion {
   @NotNull
   public final KSerializer serializer() {
      return HotelOfferProductSerializer.INSTANCE;
   }
}
