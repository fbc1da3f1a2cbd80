package coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final AuthFeatureImpl owner;

   public LoadContinuation(AuthFeatureImpl owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      // high bit marks a resumed call for the suspend function's state machine
      this.label |= (int) Integer.MIN_VALUE;
      // Unlike the register and token continuations, this returns load's value unwrapped, the
      // suspended marker included.
      return this.owner.load(this);
   }
}
