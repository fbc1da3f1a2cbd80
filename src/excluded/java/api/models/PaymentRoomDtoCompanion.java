/*
 * Returns the serializer kept in the static field PaymentRoomDtoSerializer.INSTANCE, shared by all
 * callers.
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class PaymentRoomDtoCompanion {
   @NotNull
   public final KSerializer serializer() {
      return PaymentRoomDtoSerializer.INSTANCE;
   }
}
