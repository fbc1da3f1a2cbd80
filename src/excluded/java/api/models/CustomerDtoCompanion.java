package api.models;

import app.dispatch7.a_2;
import org.jetbrains.annotations.NotNull;

public final class CustomerDtoCompanion {
   @NotNull
   public final a_2 serializer() {
      // Returns the static CustomerDTOSerializer.INSTANCE, so every call hands back one shared
      // object.
      return CustomerDTOSerializer.INSTANCE;
   }
}
