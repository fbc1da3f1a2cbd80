/*
 * Continuation for the suspend postAnalytics call of AbAndPostAnalyticsRepository; besides the
 * label and resumed result it carries a PostAnalyticsRequest and an ApiResponse field, and each
 * resumption passes this object back into postAnalytics.
 */
package coroutine.continuation;

import analytics2.PostAnalyticsRequest;

import app.request.ApiResponse;

public final class ThirdStateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

   public int label;

   public Object result;


   public ThirdStateContinuation(AbAndPostAnalyticsRepository owner,
                          kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }


   // Stores the result, marks the continuation as resumed and re-enters the suspend function.
   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.postAnalytics(null, this);
   }


   public final AbAndPostAnalyticsRepository owner;


   /**
    * Values kept in fields here outlive a suspension, unlike locals of the re-entered call.
    */
   public PostAnalyticsRequest transfer;

   public ApiResponse route;

}
