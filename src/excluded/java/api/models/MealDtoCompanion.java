package api.models;

import app.dispatch7.a_2;
import org.jetbrains.annotations.NotNull;

public final class MealDtoCompanion {
   @NotNull
   public final a_2 serializer() {
      // Returns the static MealDTOSerializer.INSTANCE; callers share it rather than getting a new
      // one.
      return MealDTOSerializer.INSTANCE;
   }
}
