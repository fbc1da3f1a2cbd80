/*
 * Resumption frame for AldeRexConfigRepository.markWritten. On resume it stores the incoming
 * result and sets the sign bit of label, leaving its other bits. It then re-enters markWritten
 * with itself.
 */
package app.alderex;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FifthStepContinuation extends ContinuationImpl {

   public Object result;

   public int label;

   public final AldeRexConfigRepository owner;

   public FifthStepContinuation(AldeRexConfigRepository aldeRexConfigRepository, ContinuationImpl continuationImpl) {
      super(continuationImpl);
      this.owner = aldeRexConfigRepository;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.label |= Integer.MIN_VALUE;
      return this.owner.markWritten(this);
   }
}
