/*
 * Replays one of four button or dialog composables with a stored modifier, click callback and
 * changed bits, chosen by kind. The first constructor accepts any kind. The second fixes kind 3,
 * which reaches the default branch. invoke returns Unit.INSTANCE on every path.
 */
package ui.survey.lambda;

import app.helpers.AndroidUtils;
import app.logging2.AppHelpers;
import androidx.compose.ui.Modifier;
import app.tasks2.ComposerUtils;
import androidx.compose.runtime.Composer;
import app.widgets.AnalyticsHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonContent implements Function2 {
   public final int kind;
   public final Modifier modifier;
   public final int changed;
   public final Function0 onClick;

   public ButtonContent(Modifier modifier, Function0 onClick, int changed, int kind) {
      this.kind = kind;
      this.modifier = modifier;
      this.onClick = onClick;
      this.changed = changed;
   }

   /**
    * The parameter order differs from the first constructor, which is how the two overloads are
    * told apart. The defaults argument is discarded.
    */
   public ButtonContent(Modifier modifier, int changed, Function0 onClick, int defaults) {
      this.kind = 3;
      this.modifier = modifier;
      this.changed = changed;
      this.onClick = onClick;
   }

   @Override
   public final Object invoke(Object composer, Object changedFlags) {
      int kind = this.kind;
      Composer host = (Composer)composer;
      ((Number)changedFlags).intValue();
      Object result;
      switch(kind) {
      case 0:
         // Kinds 0 to 2 share one pattern: the stored changed value with bit 0 set becomes the
         // callee's flags, for example 2 becomes 3.
         AndroidUtils.ConfirmDialogWithModifier(this.modifier, this.onClick, host, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
         result = Unit.INSTANCE;
         break;
      case 1:
         AnalyticsHelper.primaryButton(this.modifier, this.onClick, host, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
         result = Unit.INSTANCE;
         break;
      case 2:
         AnalyticsHelper.secondaryButton(this.modifier, this.onClick, host, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
         result = Unit.INSTANCE;
         break;
      default:
         // Here changed is passed to ShowConfirmDialog as an ordinary argument, and the flags are
         // built from the constant 1 alone.
         int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
         Modifier modifier = this.modifier;
         int changed = this.changed;
         Function0 onClick = this.onClick;
         AppHelpers.ShowConfirmDialog(modifier, changed, onClick, host, flags);
         result = Unit.INSTANCE;
      }

      return result;
   }
}
