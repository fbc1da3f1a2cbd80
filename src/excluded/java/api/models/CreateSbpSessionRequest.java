package api.models;

import app.dispatch7.a_2;
import org.jetbrains.annotations.NotNull;

public final class CreateSbpSessionRequest {
   @NotNull
   public final a_2 serializer() {
      // Returns DestinationCountryContainerDTOSerializer.INSTANCE; all callers share that one
      // object.
      return DestinationCountryContainerDTOSerializer.INSTANCE;
   }
}
