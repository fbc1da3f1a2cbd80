/*
 * Returns the serializer kept in the static field PaymentRouteDTOSerializer.INSTANCE, shared
 * across calls.
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class PaymentRouteDTOCompanion {
   @NotNull
   public final KSerializer serializer() {
      return PaymentRouteDTOSerializer.INSTANCE;
   }
}
