/*
 * Saved frame for SlotHolder.requestToken. When resumed, invokeSuspend stores the incoming value
 * and marks label as resumed. It then calls requestToken again with null for both ordinary
 * arguments and this frame as the continuation.
 */
package coroutines;

import app.util4.SlotHolder;
import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RequestTokenContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final SlotHolder owner;

   public RequestTokenContinuation(SlotHolder owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      // high bit marks a resumed call for the suspend function's state machine
      this.label |= (int) Integer.MIN_VALUE;
      obj = owner.requestToken(null, null, this);
      // A suspension marker passes through untouched, while a completed value is boxed in Result
      // before it goes back up the chain.
      if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return obj;
      } else {
         return new Result<>(obj);
      }
   }
}
