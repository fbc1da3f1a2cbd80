/*
 * Continuation frame for owner.resume: it stores the resumed result, sets the high bit of label
 * and calls owner.resume again with itself, so the call continues from the saved label and fields.
 */
package app.continuations;

import app.search.SearchState;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {

   public ItemKey pendingKey;
   public SearchState state;
   public Object result;
   public int label;
   public final ItemKey owner;

   public ResumeContinuation(ItemKey owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.resume(null, this);
   }
}
