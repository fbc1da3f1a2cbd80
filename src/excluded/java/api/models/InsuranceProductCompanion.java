package api.models;

import app.dispatch7.a_2;
import org.jetbrains.annotations.NotNull;

public final class InsuranceProductCompanion {
   @NotNull
   public final a_2 serializer() {
      // Returns the static InsuranceProductSerializer2.INSTANCE shared by all callers.
      return InsuranceProductSerializer2.INSTANCE;
   }
}
