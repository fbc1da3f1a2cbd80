package api.models;

import app.dispatch7.a_2;
import org.jetbrains.annotations.NotNull;

public final class KResort {
   @NotNull
   public final a_2 serializer() {
      // Returns OperatorDTOSerializer.INSTANCE; all callers share that one object.
      return OperatorDTOSerializer.INSTANCE;
   }
}
