/*
 * Saved frame for ObjectDispatcher.dispatchSuspend, where text keeps a string across suspension.
 * When resumed, invokeSuspend stores the incoming value, marks label as resumed and calls
 * dispatchSuspend with a null first argument and this frame.
 */
package coroutines;

import app.chat.ObjectDispatcher;
import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StringContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final ObjectDispatcher owner;
   public String text;

   public StringContinuation(ObjectDispatcher owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      // high bit marks a resumed call for the suspend function's state machine
      this.label |= (int) Integer.MIN_VALUE;
      obj = owner.dispatchSuspend(null, this);
      // Suspension is passed back unchanged so the caller keeps waiting, and a finished value is
      // wrapped in Result.
      if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return obj;
      } else {
         return new Result<>(obj);
      }
   }
}
