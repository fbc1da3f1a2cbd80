/*
 * Captures the arguments of UiUtils.selectPanel. When invoked with a Composer, it calls
 * selectPanel again with those values and flags from updateChangedFlags(7), then returns Unit.
 */
package app.compose.content;

import ancillary.PaymentOption;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import widgets.UiUtils;

public final class TogglesLambda implements Function2 {
   public final PaymentOption config;
   public final boolean enabled;
   public final String title;
   public final boolean visible;
   public final boolean expanded;
   public final Function1 onClick;

   /**
    * The changed argument is not kept, so every invoke passes the same constant-based flags
    * whatever the caller gave here.
    */
   public TogglesLambda(PaymentOption config, boolean enabled, String title, boolean visible, boolean expanded, Function1 onClick, int changed) {
      this.config = config;
      this.enabled = enabled;
      this.title = title;
      this.visible = visible;
      this.expanded = expanded;
      this.onClick = onClick;
   }

   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      int updated = RecomposeScopeImplKt.updateChangedFlags(7);
      UiUtils.selectPanel(this.config, this.enabled, this.title, this.visible, this.expanded, this.onClick, composer, updated);
      return Unit.INSTANCE;
   }
}
