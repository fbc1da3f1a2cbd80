/*
 * Composable callback that draws one of four text views from a captured modifier, int and string.
 * Variants 0 and 1 treat the int as changed flags for FlightComponents.LabelText and ValueText.
 * Variants 2 and 3 pass the int as data to LabeledValue and PriceText, with fixed flags. The
 * constructor used sets the variant, so it also decides which meaning the int has.
 */
package app.flight.ui2;

import app.compose2.PurchaseComposables;
import app.labels.LabelComposables;
import androidx.compose.runtime.Composer;
import app.tasks2.ComposerUtils;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableLambdaF implements Function2 {

   /** Selects which composable body this lambda runs. */
   public final int variant;

   public final Modifier modifier;

   public final int value;

   public final String text;

   /**
    * Always selects variant 2; the last int is ignored.
    */
   public ComposableLambdaF(Modifier modifierCompanion, int value, String str, int unused) {
      this.variant = 2;
      this.modifier = modifierCompanion;
      this.value = value;
      this.text = str;
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      Composer composer = (Composer) obj;
      ((Integer) obj2).getClass();
      switch (this.variant) {
         case 0: {
            int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.value | 1);
            FlightComponents.LabelText(this.modifier, this.text, composer, flags);
            return Unit.INSTANCE;
         }
         case 1: {
            int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.value | 1);
            FlightComponents.ValueText(this.modifier, this.text, composer, flags);
            return Unit.INSTANCE;
         }
         case 2: {
            // Fixed flags built from the constant 49, whatever the captured int; here that int is
            // passed as the first argument.
            int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49);
            LabelComposables.LabeledValue(this.value, flags, this.text, composer, this.modifier);
            return Unit.INSTANCE;
         }
         default: {
            int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
            String str = this.text;
            PurchaseComposables.PriceText(this.value, flags, str, composer, this.modifier);
            return Unit.INSTANCE;
         }
      }
   }

   /**
    * Always selects variant 3; the last int is ignored.
    */
   public ComposableLambdaF(Modifier modifierCompanion, String str, int value, int unused) {
      this.variant = 3;
      this.modifier = modifierCompanion;
      this.text = str;
      this.value = value;
   }

   /**
    * Lets the caller choose any variant; the byte only tells this overload apart from the
    * four-argument ones and is not stored.
    */
   public ComposableLambdaF(Modifier modifierCompanion, String str, int value, int variant, byte marker) {
      this.variant = variant;
      this.modifier = modifierCompanion;
      this.text = str;
      this.value = value;
   }
}
