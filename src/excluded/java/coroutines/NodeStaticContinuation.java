package coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NodeStaticContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final SyncNode owner;
   public SyncNode helper;

   public NodeStaticContinuation(SyncNode owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      // high bit marks a resumed call for the suspend function's state machine
      this.label |= (int) Integer.MIN_VALUE;
      // runNode is static, so the node comes from owner. The result returns to the caller
      // unwrapped.
      return SyncNode.runNode(this.owner, this);
   }
}
