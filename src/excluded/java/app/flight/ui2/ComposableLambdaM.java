/*
 * Composable callback for views that take an int and a Function0. Variant 0 runs
 * FlightComponents.CounterButton only when the Composer allows it, and variant 1 calls it
 * directly. Variants 2 and up use the int as changed flags for AndroidUtils.ConfirmDialog and
 * ButtonComposables.CloseButton, which get only the action. Two constructors fix the variant at 0
 * or 1; the third takes it from the caller.
 */
package app.flight.ui2;

import app.helpers.AndroidUtils;
import app.search.ui.ButtonComposables;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import app.tasks2.ComposerUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableLambdaM implements Function2 {

   /** Selects which composable body this lambda runs. */
   public final int variant;

   /**
    * Data for CounterButton in variants 0 and 1, but the base of the changed flags in variants 2
    * and up.
    */
   public final int value;

   public final Function0 action;

   public ComposableLambdaM(int value, Function0 function0) {
      this.variant = 0;
      this.value = value;
      this.action = function0;
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      switch (this.variant) {
         case 0: {
            Composer composer = (Composer) obj;
            int intValue = ((Integer) obj2).intValue();
            ComposerImpl composerImpl = (ComposerImpl) composer;
            // Skips the body when the caller reports nothing has changed.
            if (composerImpl.shouldExecute((intValue & 3) != 2, intValue & 1)) {
               // Example: intValue 2 has low bits 2 and a clear force bit, so the body may be
               // skipped; intValue 3 or 0 runs it with constant flags 6.
               FlightComponents.CounterButton(this.value, this.action, composerImpl, 6);
            } else {
               composerImpl.skipToGroupEnd();
            }
            return Unit.INSTANCE;
         }
         case 1: {
            Composer composer = (Composer) obj;
            ((Integer) obj2).getClass();
            // Constant 7 rather than the captured int, because in this variant the int is data for
            // CounterButton.
            int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
            FlightComponents.CounterButton(this.value, this.action, composer, flags);
            return Unit.INSTANCE;
         }
         case 2: {
            Composer composer = (Composer) obj;
            ((Integer) obj2).getClass();
            int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.value | 1);
            AndroidUtils.ConfirmDialog(this.action, composer, flags);
            return Unit.INSTANCE;
         }
         default: {
            Composer composer = (Composer) obj;
            ((Integer) obj2).getClass();
            int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.value | 1);
            ButtonComposables.CloseButton(this.action, composer, flags);
            return Unit.INSTANCE;
         }
      }
   }

   public ComposableLambdaM(int value, Function0 function0, int unused) {
      this.variant = 1;
      this.value = value;
      this.action = function0;
   }

   public ComposableLambdaM(Function0 function0, int value, int variant) {
      this.variant = variant;
      this.action = function0;
      this.value = value;
   }
}
