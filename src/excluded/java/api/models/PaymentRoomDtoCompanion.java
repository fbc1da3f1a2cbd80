package api.models;

import app.dispatch7.a_2;
import org.jetbrains.annotations.NotNull;

public final class PaymentRoomDtoCompanion {
   @NotNull
   public final a_2 serializer() {
      // Returns the static PaymentRoomDtoSerializer.INSTANCE shared by all callers.
      return PaymentRoomDtoSerializer.INSTANCE;
   }
}
