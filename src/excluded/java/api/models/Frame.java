package api.models;

import app.dispatch7.a_2;
import org.jetbrains.annotations.NotNull;

public final class Frame {
   @NotNull
   public final a_2 serializer() {
      // Returns DepartureCityDTOSerializer.INSTANCE; all callers share that one object.
      return DepartureCityDTOSerializer.INSTANCE;
   }
}
