/*
 * Holds a restriction made of a ChipElevationKind checkMoment, a ChipSpacingKind unit and an int
 * value, all required when decoded. The static block prepares lazy serializers for the two typed
 * fields, fetched through their companions, in declaration order with a null slot for the int.
 * Equality compares the typed fields with != and value by number; hashCode folds the three fields
 * in the same order.
 */
package api.models;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import org.jetbrains.annotations.NotNull;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class PassportExpirationRestrictionDTO {
   public final ChipElevationKind checkMoment;
   public final ChipSpacingKind unit;
   public final int value;
   @NotNull
   public static final DescriptionStatus Companion = new DescriptionStatus();
   // Lazily built serializers of the fields; the int field needs none
   public static final Lazy<KSerializer>[] childSerializers;

   // seen1 holds one bit per decoded field; all three fields are required
   public PassportExpirationRestrictionDTO(int seen1, ChipElevationKind checkMoment, ChipSpacingKind unit, int value) {
      // Mask 7 covers bits 0 to 2 for checkMoment, unit and value; seen1 = 5 leaves unit's bit
      // unset and fails.
      if (7 != (seen1 & 7)) {
         PluginExceptionsKt.throwMissingFieldException(seen1, 7, PassportExpirationRestrictionSerializer.INSTANCE.getDescriptor());
         // If throwMissingFieldException returns, throw null still stops construction with NullPointerException.
         throw null;
      }

      this.checkMoment = checkMoment;
      this.unit = unit;
      this.value = value;
   }

   @NotNull
   @Override
   public final String toString() {
      return "PassportExpirationRestrictionDTO(checkMoment=" + this.checkMoment + ", unit=" + this.unit + ", value=" + this.value + ")";
   }

   @Override
   public final int hashCode() {
      // Assumes checkMoment and unit are non-null; a null in either throws NullPointerException
      // here.
      return (this.checkMoment.hashCode() * 31 + this.unit.hashCode()) * 31 + Integer.hashCode(this.value);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PassportExpirationRestrictionDTO)) {
         return false;
      } else {
         PassportExpirationRestrictionDTO restriction = (PassportExpirationRestrictionDTO)other;
         if (this.checkMoment != restriction.checkMoment) {
            return false;
         } else if (this.unit != restriction.unit) {
            return false;
         } else {
            return this.value == restriction.value;
         }
      }
   }

   /** The serializer of this reply (the checkout config reads the restriction with it). */
   @NotNull
   public static KSerializer<PassportExpirationRestrictionDTO> serializer() {
      return PassportExpirationRestrictionSerializer.INSTANCE;
   }

   /**
    * Fetches the serializer through ChipElevationKind's companion; invoked through the first lazy
    * entry of childSerializers.
    */
   private static final KSerializer checkMomentSerializer() {
      return ChipElevationKind.Companion.serializer();
   }

   private static final KSerializer unitSerializer() {
      return ChipSpacingKind.Companion.serializer();
   }

   static {
      LazyThreadSafetyMode mode = LazyThreadSafetyMode.PUBLICATION;
      // Entries follow field order: checkMoment, unit, then null for the int value. PUBLICATION
      // lets concurrent first reads each build a serializer, keeping one.
      childSerializers = new Lazy[]{LazyKt.lazy(mode, PassportExpirationRestrictionDTO::checkMomentSerializer), LazyKt.lazy(mode, PassportExpirationRestrictionDTO::unitSerializer), null};
   }
}
