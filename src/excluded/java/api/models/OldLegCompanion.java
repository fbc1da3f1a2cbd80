package api.models;

import app.dispatch7.a_2;
import org.jetbrains.annotations.NotNull;

public final class OldLegCompanion {
   @NotNull
   public final a_2 serializer() {
      // Returns the static OldLegSerializer.INSTANCE shared by all callers.
      return OldLegSerializer.INSTANCE;
   }
}
