/*
 * Continuation frame for ConfigRegistry.load: it stores the resumed result, sets the high bit of
 * label and re-enters load with itself, so load continues from the saved label.
 */
package app.continuations;

import app.config.ConfigRegistry;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {

   public ItemKey pendingKey;
   public Object result;
   public int label;

   public LoadContinuation(Continuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return ConfigRegistry.load(null, this);
   }
}
