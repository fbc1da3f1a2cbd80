/*
 * Composable callback that renders a SharedList under a modifier through one of four calls chosen
 * by variant. The calls are FlightComponents.LegsList, FlightComponents.FlightLegs,
 * ListComposables.ItemList and, for any other variant, d_2.f. Every branch uses the same fixed
 * flags from updateChangedFlags(1), so no changed state from the caller is passed on.
 */
package app.flight.ui2;

import app.collect.SharedList;
import app.lists.ListComposables;
import androidx.compose.runtime.Composer;
import app.tasks2.ComposerUtils;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableLambdaI implements Function2 {

   /** Selects which composable body this lambda runs. */
   public final int variant;

   public final Modifier modifier;

   public final SharedList list;

   /**
    * The third int is not stored, which is why invoke has no caller flags to pass on; only the
    * variant and the two objects are kept.
    */
   public ComposableLambdaI(Modifier modifierCompanion, SharedList sharedList, int unused, int variant) {
      this.variant = variant;
      this.modifier = modifierCompanion;
      this.list = sharedList;
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      Composer composer = (Composer) obj;
      ((Integer) obj2).getClass();
      switch (this.variant) {
         case 0: {
            int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
            FlightComponents.LegsList(this.modifier, this.list, composer, flags);
            return Unit.INSTANCE;
         }
         case 1: {
            int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
            FlightComponents.FlightLegs(this.modifier, this.list, composer, flags);
            return Unit.INSTANCE;
         }
         case 2: {
            int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
            ListComposables.ItemList(this.modifier, this.list, composer, flags);
            return Unit.INSTANCE;
         }
         default: {
            int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
            // Reached by every variant above 2, not only 3.
            com.bumptech.glide.d_2.f(this.modifier, this.list, composer, flags);
            return Unit.INSTANCE;
         }
      }
   }
}
