/*
 * Saved frame for SyncNode.runLocked, where target holds a semaphore Waiter and helper a SyncNode
 * across suspension. When resumed, invokeSuspend stores the incoming value, flags the label and
 * re-enters runLocked, passing its return value straight back.
 */
package coroutines;

import coroutines.semaphore.Waiter;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RunLockedContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final SyncNode owner;
   public Waiter target;
   public SyncNode helper;

   public RunLockedContinuation(SyncNode owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      // high bit marks a resumed call for the suspend function's state machine
      this.label |= (int) Integer.MIN_VALUE;
      return this.owner.runLocked(this);
   }
}
