package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class PaymentTourProductDTOCompanion {
   @NotNull
   public final KSerializer serializer() {
      // Returns the static PaymentTourProductDTOSerializer.INSTANCE shared by all callers.
      return PaymentTourProductDTOSerializer.INSTANCE;
   }
}
