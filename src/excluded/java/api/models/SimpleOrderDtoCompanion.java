package api.models;

import app.dispatch7.a_2;
import org.jetbrains.annotations.NotNull;

public final class SimpleOrderDtoCompanion {
   @NotNull
   public final a_2 serializer() {
      // Returns the static SimpleOrderDtoSerializer.instance shared by all callers.
      return SimpleOrderDtoSerializer.instance;
   }
}
