package api.models;

import app.dispatch7.a_2;
import org.jetbrains.annotations.NotNull;

public final class HotelCoordinatesDTOCompanion {
   @NotNull
   public final a_2 serializer() {
      // Returns HotelCoordinatesDtoSerializer.instance, the serializer HotelCoordinatesDTO's
      // constructor checks against.
      return HotelCoordinatesDtoSerializer.instance;
   }
}
