/*
 * Returns the serializer kept in the static field PaymentRouteFlightsSerializer.INSTANCE, shared
 * by callers.
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class FlightsCompanion {
   @NotNull
   public final KSerializer serializer() {
      return PaymentRouteFlightsSerializer.INSTANCE;
   }
}
