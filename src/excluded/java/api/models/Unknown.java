/*
 * Holds a FlightSurcharge variant with price and totalPrice that, unlike FlightSpecification,
 * never rejects input: each field whose bit is unset in the decoder's seen1 mask becomes 0.
 * toString, hashCode and equals all use both values.
 */
package api.models;

import kotlinx.serialization.Serializable;
import org.jetbrains.annotations.NotNull;

@Serializable
public final class Unknown extends FlightSurcharge {
   public final int price;
   public final int totalPrice;
   @NotNull
   public static final UnknownCompanion Companion = new UnknownCompanion();

   // Fields missing from the input default to 0
   public Unknown(int seen1, int price, int totalPrice) {
      // Bit 0 stands for price; with seen1 = 2, price becomes 0 while totalPrice keeps its decoded
      // value.
      if ((seen1 & 1) == 0) {
         this.price = 0;
      } else {
         this.price = price;
      }

      if ((seen1 & 2) == 0) {
         this.totalPrice = 0;
      } else {
         this.totalPrice = totalPrice;
      }

   }

   @NotNull
   @Override
   public final String toString() {
      return "Unknown(price=" + this.price + ", totalPrice=" + this.totalPrice + ")";
   }

   @Override
   public final int hashCode() {
      return Integer.hashCode(this.price) * 31 + Integer.hashCode(this.totalPrice);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Unknown)) {
         return false;
      } else {
         Unknown unknown = (Unknown)other;
         // A decoded object with no fields present therefore equals one decoded with both fields
         // set to 0.
         if (!(this.price == unknown.price)) {
            return false;
         } else {
            return this.totalPrice == unknown.totalPrice;
         }
      }
   }
}
