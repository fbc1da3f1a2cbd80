package api.models;

import app.dispatch7.a_2;
import org.jetbrains.annotations.NotNull;

public final class AirportDTOCompanion {
   @NotNull
   public final a_2 serializer() {
      // Returns the static AirportSerializer.INSTANCE shared by all callers.
      return AirportSerializer.INSTANCE;
   }
}
