package api.models;

import app.dispatch7.a_2;
import org.jetbrains.annotations.NotNull;

public final class TouristDocumentDtoCompanion {
   @NotNull
   public final a_2 serializer() {
      // Returns the static TouristDocumentDtoSerializer.instance shared by all callers.
      return TouristDocumentDtoSerializer.instance;
   }
}
