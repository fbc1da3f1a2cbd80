package api.models;

import app.dispatch7.a_2;
import org.jetbrains.annotations.NotNull;

public final class NationalityDtoCompanion {
   @NotNull
   public final a_2 serializer() {
      // Returns the static NationalityDtoSerializer.instance shared by all callers.
      return NationalityDtoSerializer.instance;
   }
}
