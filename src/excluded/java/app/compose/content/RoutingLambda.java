/*
 * Keeps a Modifier, a PaymentState and an action callback. When invoked with a Composer, it passes
 * all three to a_2.q in mode 0, or to UiUtils.fieldWithMessage for any other mode. Both paths use
 * flags from updateChangedFlags(1), ignore the second invoke argument and return Unit.
 */
package app.compose.content;

import android.support.v4.media.session.a_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.payment2.PaymentState;
import widgets.UiUtils;

public final class RoutingLambda implements Function2 {
   public final int mode;
   public final Modifier state;
   public final PaymentState label;
   public final Function1 onAction;

   /**
    * The changed argument is not kept, so each invoke uses the same constant flags whatever the
    * caller passed here.
    */
   public RoutingLambda(Modifier state, PaymentState label, Function1 onAction, int changed, int mode) {
      this.mode = mode;
      this.state = state;
      this.label = label;
      this.onAction = onAction;
   }

   public final Object invoke(Object composerArg, Object changedArg) {
      int mode = this.mode;
      Composer composer = (Composer)composerArg;
      int updated;
      Unit result;
      // Only 0 selects a_2.q; 1 or any other int goes to fieldWithMessage.
      switch(mode) {
      case 0:
         updated = RecomposeScopeImplKt.updateChangedFlags(1);
         a_2.q(this.state, this.label, this.onAction, composer, updated);
         result = Unit.INSTANCE;
         break;
      default:
         updated = RecomposeScopeImplKt.updateChangedFlags(1);
         UiUtils.fieldWithMessage(this.state, this.label, this.onAction, composer, updated);
         result = Unit.INSTANCE;
      }

      return result;
   }
}
