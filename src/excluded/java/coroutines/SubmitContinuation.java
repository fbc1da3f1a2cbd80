/*
 * Saved frame for AuthFeatureImpl.submit, where first and second keep two values across
 * suspension. When resumed, invokeSuspend records the incoming value, flags the label and
 * re-enters submit with a null argument and this frame, returning its result directly.
 */
package coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SubmitContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final AuthFeatureImpl owner;
   public Object first;
   public Object second;

   public SubmitContinuation(AuthFeatureImpl owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      // high bit marks a resumed call for the suspend function's state machine
      this.label |= (int) Integer.MIN_VALUE;
      return this.owner.submit(null, this);
   }
}
