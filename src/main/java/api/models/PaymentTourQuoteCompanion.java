/*
 * Returns the serializer kept in the static field PaymentTourQuoteDtoSerializer.INSTANCE, shared
 * by every caller.
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class PaymentTourQuoteCompanion {
   @NotNull
   public final KSerializer serializer() {
      return PaymentTourQuoteDtoSerializer.INSTANCE;
   }
}
