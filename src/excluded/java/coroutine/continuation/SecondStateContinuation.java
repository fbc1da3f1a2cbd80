/*
 * Continuation for the suspend fetch call of AbAndPostAnalyticsRepository: it stores the
 * state-machine label and the resumed result, and feeds itself back into fetch on each resumption
 * so execution picks up at the saved label.
 */
package coroutine.continuation;

public final class SecondStateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

   public int label;

   public Object result;


   public SecondStateContinuation(AbAndPostAnalyticsRepository owner,
                           kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   // Stores the result, marks the continuation as resumed and re-enters the suspend function.
   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.fetch(this);
   }

   public final AbAndPostAnalyticsRepository owner;


}
