/*
 * Composable callback that passes a modifier and two KLuggage values to FlightComponents. Variant
 * 0 calls showLegDetails, and every other variant calls BaggageRow. Both calls keep the luggage
 * order, first then second.
 */
package app.flight.ui2;

import androidx.compose.runtime.Composer;
import app.tasks2.ComposerUtils;
import app.travel.model.KLuggage;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableLambdaG implements Function2 {

   /** Selects which composable body this lambda runs. */
   public final int variant;

   public final Modifier modifier;

   public final KLuggage firstLuggage;

   /**
    * Forwarded as the third argument in both branches, with no check of its own.
    */
   public final KLuggage secondLuggage;

   public final int changedFlags;

   public ComposableLambdaG(Modifier modifier2, KLuggage kLuggage, KLuggage kLuggage2, int changedFlags, int variant) {
      this.variant = variant;
      this.modifier = modifier2;
      this.firstLuggage = kLuggage;
      this.secondLuggage = kLuggage2;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      Composer composer = (Composer) obj;
      ((Integer) obj2).getClass();
      switch (this.variant) {
         case 0: {
            // Example: changedFlags 0 gives 1, the lowest bit set before updateChangedFlags; both
            // branches derive their flags this way.
            int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            FlightComponents.showLegDetails(this.modifier, this.firstLuggage, this.secondLuggage, composer, flags);
            return Unit.INSTANCE;
         }
         default: {
            int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            FlightComponents.BaggageRow(this.modifier, this.firstLuggage, this.secondLuggage, composer, flags);
            return Unit.INSTANCE;
         }
      }
   }
}
