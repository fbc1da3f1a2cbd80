package coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshContinuation extends ContinuationImpl {
   public AuthFeatureImpl helper;
   public Object result;
   public int label;
   public final AuthFeatureImpl owner;

   public RefreshContinuation(AuthFeatureImpl owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      // high bit marks a resumed call for the suspend function's state machine
      this.label |= (int) Integer.MIN_VALUE;
      // Whatever refresh returns, the suspended marker included, goes straight back to the caller
      // without a Result wrapper.
      return this.owner.refresh(this);
   }
}
