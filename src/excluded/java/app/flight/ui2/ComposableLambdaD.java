/*
 * Composable callback that redraws one of two airline views from a captured SharedList. Variant 0
 * calls FlightComponents.AirlinesRow, and every other variant calls showAirlineLogos. Both get the
 * stored changed flags with their lowest bit set.
 */
package app.flight.ui2;

import app.collect.SharedList;
import androidx.compose.runtime.Composer;
import app.tasks2.ComposerUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableLambdaD implements Function2 {

   /** Selects which composable body this lambda runs. */
   public final int variant;

   /**
    * The same list instance goes to whichever view the variant selects, passed on as it is.
    */
   public final SharedList list;

   public final int changedFlags;

   public ComposableLambdaD(SharedList sharedList, int changedFlags, int variant) {
      this.variant = variant;
      this.list = sharedList;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      Composer composer = (Composer) obj;
      ((Integer) obj2).getClass();
      switch (this.variant) {
         case 0: {
            // Example: changedFlags 2 reaches updateChangedFlags as 3.
            int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            FlightComponents.AirlinesRow(this.list, composer, flags);
            return Unit.INSTANCE;
         }
         default: {
            int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            FlightComponents.showAirlineLogos(this.list, composer, flags);
            return Unit.INSTANCE;
         }
      }
   }
}
