/*
 * Holds the arguments of one of four composable form-field calls and replays that call when
 * invoked with a composer, for example when a recompose scope restarts it. The constructor stores
 * a modifier, two strings, an enabled flag, a change callback and the caller's changed bits.
 * invoke picks the target by kind and forwards all of them, in the same order, together with the
 * host composer. Each branch returns Unit.INSTANCE, so the result carries no value.
 */
package app.ui.auth;

import androidx.compose.ui.Modifier;
import app.tasks2.ComposerUtils;
import androidx.compose.runtime.Composer;
import app.ui.compose3.ColorConversion;
import app.ui.helpers.UiUtilsKt;
import app.util3.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActionContent implements Function2 {
   public final boolean enabled;
   public final Function1 onChange;
   /**
    * Selects the target call. The values 0, 1 and 2 each name one helper, and any other value
    * falls through to the default branch.
    */
   public final int kind;
   public final Modifier modifier;
   public final String label;
   public final String hint;
   /**
    * Changed bits captured from the original call. invoke builds the callee's flags from this
    * value, not from its own changedFlags argument.
    */
   public final int changed;

   public ActionContent(Modifier modifier, String label, String hint, boolean enabled, Function1 onChange, int changed, int kind) {
      this.kind = kind;
      this.modifier = modifier;
      this.label = label;
      this.hint = hint;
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
         String hint = this.hint;
         boolean enabled = this.enabled;
         Function1 onChange = this.onChange;
         // changed | 1 sets bit 0 before updateChangedFlags, which marks the call as forced so the
         // callee re-executes rather than skips. For example, a stored 6 becomes 7.
         AppUtils.showEmailHint(modifier, label, hint, enabled, onChange, host, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
         return Unit.INSTANCE;
      }
      case 1: {
         Composer host = (Composer)composer;
         ((Number)changedFlags).intValue();
         Modifier modifier = this.modifier;
         String label = this.label;
         String hint = this.hint;
         boolean enabled = this.enabled;
         Function1 onChange = this.onChange;
         ColorConversion.field(modifier, label, hint, enabled, onChange, host, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
         return Unit.INSTANCE;
      }
      case 2: {
         Composer host = (Composer)composer;
         ((Number)changedFlags).intValue();
         Modifier modifier = this.modifier;
         String label = this.label;
         String hint = this.hint;
         boolean enabled = this.enabled;
         Function1 onChange = this.onChange;
         UiUtilsKt.inputRow(modifier, label, hint, enabled, onChange, host, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
         return Unit.INSTANCE;
      }
      default: {
         Composer host = (Composer)composer;
         ((Number)changedFlags).intValue();
         Modifier modifier = this.modifier;
         String label = this.label;
         String hint = this.hint;
         boolean enabled = this.enabled;
         Function1 onChange = this.onChange;
         // Every kind other than 0, 1 or 2 lands here, so a kind such as 5 renders through this
         // call instead of failing.
         com.bumptech.glide.c_2.j(modifier, label, hint, enabled, onChange, host, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
         return Unit.INSTANCE;
      }
      }
   }
}
