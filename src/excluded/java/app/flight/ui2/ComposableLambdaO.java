/*
 * Composable callback that lays out one of three spacers from a modifier and two ints. Variant 0
 * calls FlightComponents.FlightSpacer, with flags from primary and secondary as data. Variant 1
 * calls CardFormComposablesKt.CardFormSpacer and any other variant calls
 * ComposeScreensKt.ScreenSpacer, both with flags from secondary and primary as data.
 */
package app.flight.ui2;

import androidx.compose.runtime.Composer;
import app.tasks2.ComposerUtils;
import app.ui.challenge.CardFormComposablesKt;
import androidx.compose.ui.Modifier;
import app.ui5.ComposeScreensKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableLambdaO implements Function2 {

   /** Selects which composable body this lambda runs. */
   public final int variant;

   public final Modifier modifier;

   /**
    * Changed flags in variant 0 but a data argument in the other two; secondary swaps roles the
    * opposite way.
    */
   public final int primary;

   public final int secondary;

   public ComposableLambdaO(Modifier modifierCompanion, int primary, int secondary, int variant) {
      this.variant = variant;
      this.modifier = modifierCompanion;
      this.primary = primary;
      this.secondary = secondary;
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      Composer composer = (Composer) obj;
      ((Integer) obj2).getClass();
      switch (this.variant) {
         case 0: {
            // Example: primary 8 gives flags from 9, and secondary is passed as it is; in variant
            // 1 the same pair instead gives flags from secondary | 1 and passes 8 as data.
            int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.primary | 1);
            Modifier modifierCompanion = this.modifier;
            FlightComponents.FlightSpacer(flags, this.secondary, composer, modifierCompanion);
            return Unit.INSTANCE;
         }
         case 1: {
            int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.secondary | 1);
            Modifier modifierCompanion = this.modifier;
            CardFormComposablesKt.CardFormSpacer(this.primary, flags, composer, modifierCompanion);
            return Unit.INSTANCE;
         }
         default: {
            int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.secondary | 1);
            Modifier modifierCompanion = this.modifier;
            ComposeScreensKt.ScreenSpacer(this.primary, flags, composer, modifierCompanion);
            return Unit.INSTANCE;
         }
      }
   }
}
