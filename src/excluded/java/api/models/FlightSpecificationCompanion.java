package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class FlightSpecificationCompanion {
   @NotNull
   public final KSerializer serializer() {
      // Returns FlightSpecificationProductSerializer2.INSTANCE, the same serializer
      // FlightSpecification's constructor checks against.
      return FlightSpecificationProductSerializer2.INSTANCE;
   }
}
