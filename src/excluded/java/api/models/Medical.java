/*
 * Holds a decoded Surcharge variant whose only field is a required int price. The constructor
 * checks bit 0 of the decoder's seen1 mask and reports a missing price through
 * MedicalInsuranceSerializer's descriptor; equality and hashing depend on price alone.
 */
package api.models;

import kotlinx.serialization.Serializable;
import org.jetbrains.annotations.NotNull;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class Medical extends Surcharge {
   public final int price;
   @NotNull
   public static final MedicalCompanion Companion = new MedicalCompanion();

   // seen1 holds one bit per decoded field; the price field is required
   public Medical(int seen1, int price) {
      super();
      // With seen1 = 2, 2 & 1 = 0, so price counts as absent and construction fails.
      if (1 != (seen1 & 1)) {
         PluginExceptionsKt.throwMissingFieldException(seen1, 1, MedicalInsuranceSerializer.INSTANCE.getDescriptor());
         // If throwMissingFieldException returns, throw null still blocks construction via NullPointerException.
         throw null;
      }

      this.price = price;
   }

   @NotNull
   @Override
   public final String toString() {
      return "Medical(price=" + this.price + ")";
   }

   @Override
   public final int hashCode() {
      return Integer.hashCode(this.price);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Medical)) {
         return false;
      } else {
         Medical medical = (Medical)other;
         // An instance of another Surcharge subclass with the same price is never equal, because
         // the instanceof check comes first.
         return this.price == medical.price;
      }
   }
}
