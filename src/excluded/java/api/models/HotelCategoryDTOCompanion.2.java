package api.models;

import app.dispatch7.a_2;
import org.jetbrains.annotations.NotNull;

public final class HotelCategoryDTOCompanion {
   @NotNull
   public final a_2 serializer() {
      // Returns the static HotelCategoryDTOSerializer.INSTANCE shared by all callers.
      return HotelCategoryDTOSerializer.INSTANCE;
   }
}
