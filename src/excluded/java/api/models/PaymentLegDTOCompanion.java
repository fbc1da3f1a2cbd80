/*
 * Returns the serializer kept in the static field PaymentLegDTOSerializer.INSTANCE, shared by
 * callers.
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class PaymentLegDTOCompanion {
   @NotNull
   public final KSerializer serializer() {
      return PaymentLegDTOSerializer.INSTANCE;
   }
}
