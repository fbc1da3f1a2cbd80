package api.models;

import app.dispatch7.a_2;
import org.jetbrains.annotations.NotNull;

public final class FlightsCompanion {
   @NotNull
   public final a_2 serializer() {
      // Returns the static PaymentRouteFlightsSerializer.INSTANCE shared by all callers.
      return PaymentRouteFlightsSerializer.INSTANCE;
   }
}
