/*
 * Captures the arguments of UiUtils.choiceButtons together with the caller's flags and, when
 * invoked with a Composer, calls choiceButtons again with those values.
 */
package app.compose.content;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import widgets.UiUtils;

public final class FlagsLambda implements Function2 {
   public final boolean enabled;
   public final int count;
   public final String title;
   public final boolean visible;
   public final boolean expanded;
   public final Function1 onClick;
   /**
    * Unlike the other fields, this value is not passed on unchanged; invoke sets its low bit
    * first.
    */
   public final int flags;

   public FlagsLambda(boolean enabled, int count, String title, boolean visible, boolean expanded, Function1 onClick, int flags) {
      this.enabled = enabled;
      this.count = count;
      this.title = title;
      this.visible = visible;
      this.expanded = expanded;
      this.onClick = onClick;
      this.flags = flags;
   }

   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      // OR with 1 sets bit 0 and keeps the others. For example, flags = 6 becomes 7, and flags = 7
      // stays 7, before updateChangedFlags adjusts it.
      int updated = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
      UiUtils.choiceButtons(this.enabled, this.count, this.title, this.visible, this.expanded, this.onClick, composer, updated);
      return Unit.INSTANCE;
   }
}
