/*
 * Composable callback that shows a checked state under a modifier through one of four calls.
 * Variant 0 calls FlightComponents.CheckedIcon, 1 calls PurchaseComposables.SelectedMark, 2 calls
 * PurchaseComposables.AvailabilityMark, and anything else calls
 * IdentityScreensKt.IdentityCheckRow. Each call gets the same modifier and boolean, with fixed
 * flags from updateChangedFlags(1).
 */
package app.flight.ui2;

import app.compose2.PurchaseComposables;
import app.compose3.IdentityScreensKt;
import androidx.compose.runtime.Composer;
import app.tasks2.ComposerUtils;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableLambdaN implements Function2 {

   /** Selects which composable body this lambda runs. */
   public final int variant;

   public final Modifier modifier;

   /**
    * Forwarded as it is as the second argument of every call.
    */
   public final boolean checked;

   /**
    * The first int is dropped and the second becomes the variant, so argument order matters: (0,
    * 1, m, true) selects SelectedMark.
    */
   public ComposableLambdaN(int unused, int variant, Modifier modifierCompanion, boolean z) {
      this.variant = variant;
      this.modifier = modifierCompanion;
      this.checked = z;
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      Composer composer = (Composer) obj;
      ((Integer) obj2).getClass();
      switch (this.variant) {
         case 0: {
            int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
            FlightComponents.CheckedIcon(this.modifier, this.checked, composer, flags);
            return Unit.INSTANCE;
         }
         case 1: {
            int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
            PurchaseComposables.SelectedMark(this.modifier, this.checked, composer, flags);
            return Unit.INSTANCE;
         }
         case 2: {
            int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
            PurchaseComposables.AvailabilityMark(this.modifier, this.checked, composer, flags);
            return Unit.INSTANCE;
         }
         default: {
            int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
            IdentityScreensKt.IdentityCheckRow(this.modifier, this.checked, composer, flags);
            return Unit.INSTANCE;
         }
      }
   }
}
