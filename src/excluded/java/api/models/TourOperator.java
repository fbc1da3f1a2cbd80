package api.models;

import app.dispatch7.a_2;
import org.jetbrains.annotations.NotNull;

public final class TourOperator {
   @NotNull
   public final a_2 serializer() {
      // Returns CancellationPositionSerializer2.INSTANCE; all callers share that one object.
      return CancellationPositionSerializer2.INSTANCE;
   }
}
