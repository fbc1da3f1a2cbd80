/*
 * No-argument callback that wraps the captured int in a ProgressState when switchIndex is 0, or in
 * a TimeoutState for any other index, and passes it to block.
 */
package app.ui.compose5;

import app.search5.ProgressState;
import app.search5.TimeoutState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConfigLambda implements Function0 {
   public final Function1 block;
   /**
    * Copied into a new state object on every invoke.
    */
   public final int value;
   public final int switchIndex;

   public ConfigLambda(Function1 block, int value, int switchIndex) {
      this.switchIndex = switchIndex;
      this.block = block;
      this.value = value;
   }

   @Override
   public final Object invoke() {
      Unit result;
      switch (this.switchIndex) {
         case 0:
            ProgressState progressState = new ProgressState(this.value);
            this.block.invoke(progressState);
            result = Unit.INSTANCE;
            break;
         default:
            TimeoutState timeoutState = new TimeoutState(this.value);
            this.block.invoke(timeoutState);
            result = Unit.INSTANCE;
      }

      // The block's return value is discarded and Unit is returned.
      return result;
   }
}
