/*
 * Holds a modifier and two callbacks and, when invoked with a Composer, passes all three to one of
 * two composables picked by mode. Mode 0 goes to ColorConversion.renderActionPair and any other
 * value goes to E1_2.e. Both calls get flags from updateChangedFlags(1), the second invoke
 * argument is ignored and Unit is returned.
 */
package app.compose.content;

import com.google.android.gms.internal.measurement.E1_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.ui.compose3.ColorConversion;

public final class CallbackPairLambda implements Function2 {
   public final int mode;
   public final Modifier.Companion state;
   public final Function0 onFirst;
   public final Function0 onSecond;

   /**
    * The changed argument is not kept, so invoke builds the same flags from the constant 1
    * whatever the caller passed.
    */
   public CallbackPairLambda(int changed, int mode, Function0 onFirst, Function0 onSecond, Modifier.Companion state) {
      this.mode = mode;
      this.state = state;
      this.onFirst = onFirst;
      this.onSecond = onSecond;
   }

   public final Object invoke(Object composerArg, Object changedArg) {
      int mode = this.mode;
      Composer composer = (Composer)composerArg;
      int updated;
      Unit result;
      // Only 0 selects renderActionPair; 1, a negative value or any other int falls to the default
      // branch.
      switch(mode) {
      case 0:
         updated = RecomposeScopeImplKt.updateChangedFlags(1);
         ColorConversion.renderActionPair(this.state, this.onFirst, this.onSecond, composer, updated);
         result = Unit.INSTANCE;
         break;
      default:
         updated = RecomposeScopeImplKt.updateChangedFlags(1);
         E1_2.e(this.state, this.onFirst, this.onSecond, composer, updated);
         result = Unit.INSTANCE;
      }

      return result;
   }
}
