package api.models;

import app.dispatch7.a_2;
import org.jetbrains.annotations.NotNull;

public final class UnknownCompanion {
   @NotNull
   public final a_2 serializer() {
      // Returns UnknownSerializer.INSTANCE, used for Unknown; callers share one object.
      return UnknownSerializer.INSTANCE;
   }
}
