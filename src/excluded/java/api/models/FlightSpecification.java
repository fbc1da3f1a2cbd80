/*
 * Holds a decoded flight surcharge with a required price and totalPrice, both ints. The
 * constructor takes the decoder's seen1 bitmask and rejects input lacking either field, reporting
 * it through FlightSpecificationProductSerializer2's descriptor. toString, hashCode and equals all
 * work from the two values.
 */
package api.models;

import kotlinx.serialization.Serializable;
import org.jetbrains.annotations.NotNull;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class FlightSpecification extends FlightSurcharge {
   public final int price;
   public final int totalPrice;
   @NotNull
   public static final FlightSpecificationCompanion Companion = new FlightSpecificationCompanion();

   // seen1 holds one bit per decoded field; both fields are required
   public FlightSpecification(int seen1, int price, int totalPrice) {
      super();
      // Bit 0 marks price and bit 1 totalPrice; seen1 = 1 gives 1 & 3 = 1, which is not 3, so the
      // missing-field error is raised.
      if (3 != (seen1 & 3)) {
         PluginExceptionsKt.throwMissingFieldException(seen1, 3, FlightSpecificationProductSerializer2.INSTANCE.getDescriptor());
         // If throwMissingFieldException returns, throw null still stops construction with NullPointerException.
         throw null;
      }

      this.price = price;
      this.totalPrice = totalPrice;
   }

   @NotNull
   @Override
   public final String toString() {
      return "FlightSpecification(price=" + this.price + ", totalPrice=" + this.totalPrice + ")";
   }

   @Override
   public final int hashCode() {
      // Combines the fields in the same order equals compares them, so equal instances always hash
      // alike.
      return Integer.hashCode(this.price) * 31 + Integer.hashCode(this.totalPrice);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof FlightSpecification)) {
         return false;
      } else {
         FlightSpecification specification = (FlightSpecification)other;
         if (!(this.price == specification.price)) {
            return false;
         } else {
            return this.totalPrice == specification.totalPrice;
         }
      }
   }
}
