package api.models;

import kotlinx.serialization.Serializable;
import org.jetbrains.annotations.NotNull;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class Cancellation extends Surcharge {
   public final int price;
   @NotNull
   public static final CancellationCompanion Companion = new CancellationCompanion();

   // seen1 holds one bit per decoded field; the price field is required
   public Cancellation(int seen1, int price) {
      super();
      // Mask 1 tests only bit 0, which marks price. Example: seen1=0 fails, seen1=3 passes because
      // extra bits are ignored.
      if (1 != (seen1 & 1)) {
         PluginExceptionsKt.throwMissingFieldException(seen1, 1, CancellationPositionSerializer.INSTANCE.getDescriptor());
         // If throwMissingFieldException returns, throw null still raises NullPointerException, so no Cancellation is
         // built without price.
         throw null;
      }

      this.price = price;
   }

   @NotNull
   @Override
   public final String toString() {
      return "Cancellation(price=" + this.price + ")";
   }

   @Override
   public final int hashCode() {
      // Integer.hashCode returns the int itself, so price 150 hashes to 150.
      return Integer.hashCode(this.price);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Cancellation)) {
         return false;
      } else {
         Cancellation cancellation = (Cancellation)other;
         return this.price == cancellation.price;
      }
   }
}
