package api.models;

import app.dispatch7.a_2;
import org.jetbrains.annotations.NotNull;

public final class Interpolator2 {
   @NotNull
   public final a_2 serializer() {
      // Returns DestinationCountryDTOSerializer.instance; all callers share that one object.
      return DestinationCountryDTOSerializer.instance;
   }
}
