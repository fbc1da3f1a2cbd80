package api.models;

import app.dispatch7.a_2;
import org.jetbrains.annotations.NotNull;

public final class StringRangeDtoCompanion {
   @NotNull
   public final a_2 serializer() {
      // Returns the static StringRangeDtoSerializer.INSTANCE shared by all callers.
      return StringRangeDtoSerializer.INSTANCE;
   }
}
