/*
 * Replays a clickableIconButton call with a stored modifier, mode, enabled and read-only flags,
 * and an action callback, passing the host composer and fixed flags.
 */
package app.ui.compose2;

import androidx.compose.ui.Modifier;
import app.tasks2.ComposerUtils;
import androidx.compose.runtime.Composer;
import app.util2.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentInvoker implements Function2 {
   public final boolean enabled;
   public final Function0 onAction;
   public final boolean readOnly;
   public final Modifier state;
   public final int mode;

   /**
    * The trailing defaults argument is not stored, and invoke ignores its own changed argument as
    * well.
    */
   public ContentInvoker(Modifier state, int mode, boolean enabled, boolean readOnly, Function0 onAction, int defaults) {
      this.state = state;
      this.mode = mode;
      this.enabled = enabled;
      this.readOnly = readOnly;
      this.onAction = onAction;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      Composer host = (Composer)composer;
      ((Number)changed).intValue();
      byte base = 1;
      // The flags passed on are always updateChangedFlags(1), bit 0 alone, so the call is forced
      // however this invoker was built.
      AppUtils.clickableIconButton(this.state, this.mode, this.enabled, this.readOnly, this.onAction, host, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(base | 1));
      return Unit.INSTANCE;
   }
}
