/*
 * Captures a Modifier, a PaymentOption, an AcquiringType and an enabled flag. When invoked with a
 * Composer, it calls UiUtilsKt.renderAcquiringItem with them and with flags from
 * updateChangedFlags(1), then returns Unit. Both mode branches make the same call with the same
 * arguments.
 */
package app.compose.content;

import ancillary.PaymentOption;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.ui.helpers.UiUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.travel.model.AcquiringType;

public final class ModeLambda implements Function2 {
   public final int mode;
   public final Modifier state;
   public final PaymentOption config;
   public final AcquiringType kind;
   public final boolean enabled;

   /**
    * The changed argument is not kept; invoke always derives its flags from the constant 1
    * instead.
    */
   public ModeLambda(Modifier state, PaymentOption config, AcquiringType kind, boolean enabled, int changed, int mode) {
      this.mode = mode;
      this.state = state;
      this.config = config;
      this.kind = kind;
      this.enabled = enabled;
   }

   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      int updated;
      // Mode 0 and every other value, negatives included, give the same renderAcquiringItem call.
      switch(this.mode) {
      case 0:
         updated = RecomposeScopeImplKt.updateChangedFlags(1);
         UiUtilsKt.renderAcquiringItem(this.state, this.config, this.kind, this.enabled, composer, updated);
         return Unit.INSTANCE;
      default:
         updated = RecomposeScopeImplKt.updateChangedFlags(1);
         UiUtilsKt.renderAcquiringItem(this.state, this.config, this.kind, this.enabled, composer, updated);
         return Unit.INSTANCE;
      }
   }
}
