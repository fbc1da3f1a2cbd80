package api.models;

import app.dispatch7.a_2;
import org.jetbrains.annotations.NotNull;

public final class FlightSpecificationCompanion {
   @NotNull
   public final a_2 serializer() {
      // Returns FlightSpecificationProductSerializer2.INSTANCE, the same serializer
      // FlightSpecification's constructor checks against.
      return FlightSpecificationProductSerializer2.INSTANCE;
   }
}
