/*
 * Holds two required int counts, hotel and tour, decoded through TourNightsSerializer's
 * descriptor. The constructor refuses any seen1 mask lacking either bit; toString, hashCode and
 * equals use both counts in declaration order.
 */
package api.models;

import kotlinx.serialization.Serializable;
import org.jetbrains.annotations.NotNull;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class Nights {
   public final int hotel;
   public final int tour;
   @NotNull
   public static final NightsCompanion Companion = new NightsCompanion();

   // seen1 holds one bit per decoded field; both fields are required
   public Nights(int seen1, int hotel, int tour) {
      // Bit 0 is hotel and bit 1 tour; seen1 = 1 yields 1 & 3 = 1, so a missing tour aborts
      // construction.
      if (3 != (seen1 & 3)) {
         PluginExceptionsKt.throwMissingFieldException(seen1, 3, TourNightsSerializer.INSTANCE.getDescriptor());
         // Reached only if throwMissingFieldException returns; throwing null aborts construction with
         // NullPointerException.
         throw null;
      }

      this.hotel = hotel;
      this.tour = tour;
   }

   @NotNull
   @Override
   public final String toString() {
      return "Nights(hotel=" + this.hotel + ", tour=" + this.tour + ")";
   }

   @Override
   public final int hashCode() {
      // For hotel = 2 and tour = 5 the hash is 2 * 31 + 5 = 67, since Integer.hashCode returns the
      // value itself.
      return Integer.hashCode(this.hotel) * 31 + Integer.hashCode(this.tour);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Nights)) {
         return false;
      } else {
         Nights nights = (Nights)other;
         if (!(this.hotel == nights.hotel)) {
            return false;
         } else {
            return this.tour == nights.tour;
         }
      }
   }
}
