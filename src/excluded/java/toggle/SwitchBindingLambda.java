/*
 * A restart lambda that calls AppHelpers.renderSystemBarsEffect again with a captured int and
 * enabled flag, passing change flags built from the constant 1 through updateChangedFlags.
 */
package toggle;

import app.util.AppHelpers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SwitchBindingLambda implements Function2 {
   public final int $this_handleSystemBarsAppearance;
   public final boolean enabled;

   public SwitchBindingLambda(int value, int changed, boolean enabled) {
      this.$this_handleSystemBarsAppearance = value;
      this.enabled = enabled;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      int changed = RecomposeScopeImplKt.updateChangedFlags(1);
      // The arguments go in this order: the int, the flags, the composer, then enabled.
      AppHelpers.renderSystemBarsEffect(this.$this_handleSystemBarsAppearance, changed, composer, this.enabled);
      return Unit.INSTANCE;
   }
}
