/*
 * Returns HotelCoordinatesDtoSerializer.INSTANCE, whose descriptor HotelCoordinatesDTO also uses
 * for missing-field errors.
 */
package api.models;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class HotelCoordinatesDTOCompanion {
   @NotNull
   public final KSerializer serializer() {
      return HotelCoordinatesDtoSerializer.INSTANCE;
   }
}
