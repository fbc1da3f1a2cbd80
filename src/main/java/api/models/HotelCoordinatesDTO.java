/*
 * Holds a latitude and longitude as decoded doubles, both required: the constructor checks the
 * decoder's seen1 mask and reports any absent field through HotelCoordinatesDtoSerializer's
 * descriptor. Instances compare and hash by the two values.
 */
package api.models;

import kotlinx.serialization.Serializable;
import org.jetbrains.annotations.NotNull;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class HotelCoordinatesDTO {
   public final double latitude;
   public final double longitude;
   @NotNull
   public static final HotelCoordinatesDTOCompanion Companion = new HotelCoordinatesDTOCompanion();

   // seen1 holds one bit per decoded field; both fields are required
   public HotelCoordinatesDTO(int seen1, double latitude, double longitude) {
      // Bit 0 marks latitude and bit 1 longitude; only a seen1 with both bits set, such as 3 or 7,
      // passes.
      if (3 != (seen1 & 3)) {
         PluginExceptionsKt.throwMissingFieldException(seen1, 3, HotelCoordinatesDtoSerializer.INSTANCE.getDescriptor());
         // If throwMissingFieldException returns, throw null still prevents a half-built instance.
         throw null;
      }

      this.latitude = latitude;
      this.longitude = longitude;
   }

   @NotNull
   @Override
   public final String toString() {
      return "HotelCoordinatesDTO(latitude=" + this.latitude + ", longitude=" + this.longitude + ")";
   }

   @Override
   public final int hashCode() {
      return Double.hashCode(this.latitude) * 31 + Double.hashCode(this.longitude);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof HotelCoordinatesDTO)) {
         return false;
      } else {
         HotelCoordinatesDTO coordinates = (HotelCoordinatesDTO)other;
         // Double.compare is used instead of ==, so NaN equals NaN and 0.0 differs from -0.0,
         // consistent with Double.hashCode.
         if (Double.compare(this.latitude, coordinates.latitude) != 0) {
            return false;
         } else {
            return Double.compare(this.longitude, coordinates.longitude) == 0;
         }
      }
   }
}
