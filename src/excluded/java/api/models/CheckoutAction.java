package api.models;

import app.dispatch7.a_2;
import org.jetbrains.annotations.NotNull;

public final class CheckoutAction {
   @NotNull
   public final a_2 serializer() {
      // Returns the static CustomerForeignPassportSerializer.instance shared by all callers.
      return CustomerForeignPassportSerializer.instance;
   }
}
