/*
 * Replays one of two row composables with a stored modifier, label, enabled flag and change
 * callback, selected by kind. Kind 0 goes to checkRow and every other value goes to switchRow, so
 * no kind is rejected. The stored changed bits, with bit 0 set, become the callee's flags. The
 * changedFlags argument is read but does not affect the call.
 */
package app.ui.auth;

import androidx.compose.ui.Modifier;
import app.tasks2.ComposerUtils;
import androidx.compose.runtime.Composer;
import app.ui.compose3.UiUtils;
import app.util6.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActionContentAlt implements Function2 {
   public final int kind;
   public final Modifier modifier;
   public final String label;
   public final boolean enabled;
   public final Function1 onChange;
   public final int changed;

   /**
    * kind is not range-checked here, because the default branch in invoke absorbs every value
    * other than 0.
    */
   public ActionContentAlt(Modifier modifier, String label, boolean enabled, Function1 onChange, int changed, int kind) {
      this.kind = kind;
      this.modifier = modifier;
      this.label = label;
      this.enabled = enabled;
      this.onChange = onChange;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composer, Object changedFlags) {
      switch(this.kind) {
      case 0: {
         Composer host = (Composer)composer;
         ((Number)changedFlags).intValue();
         Modifier modifier = this.modifier;
         String label = this.label;
         boolean enabled = this.enabled;
         Function1 onChange = this.onChange;
         // changed | 1 forces bit 0 on before updateChangedFlags, so the restarted row runs even
         // when its arguments look unchanged. For example, a stored 4 becomes 5.
         AppUtils.checkRow(modifier, label, enabled, onChange, host, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
         return Unit.INSTANCE;
      }
      default: {
         Composer host = (Composer)composer;
         ((Number)changedFlags).intValue();
         Modifier modifier = this.modifier;
         String label = this.label;
         boolean enabled = this.enabled;
         Function1 onChange = this.onChange;
         UiUtils.switchRow(modifier, label, enabled, onChange, host, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
         return Unit.INSTANCE;
      }
      }
   }
}
