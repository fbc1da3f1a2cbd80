package api.models;

import app.dispatch7.a_2;
import org.jetbrains.annotations.NotNull;

public final class PaymentTourProductDTOCompanion {
   @NotNull
   public final a_2 serializer() {
      // Returns the static PaymentTourProductDTOSerializer.instance shared by all callers.
      return PaymentTourProductDTOSerializer.instance;
   }
}
