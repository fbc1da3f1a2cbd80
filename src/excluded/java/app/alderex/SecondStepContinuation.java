/*
 * Resumption frame for AldeRexConfigRepository.isEnabled. On resume it stores the incoming result
 * and sets the sign bit of label, leaving its other bits. It then re-enters isEnabled with itself.
 */
package app.alderex;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SecondStepContinuation extends ContinuationImpl {

   public Object result;

   public int label;

   public final AldeRexConfigRepository owner;

   public SecondStepContinuation(AldeRexConfigRepository aldeRexConfigRepository, ContinuationImpl continuationImpl) {
      super(continuationImpl);
      this.owner = aldeRexConfigRepository;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.label |= Integer.MIN_VALUE;
      return this.owner.isEnabled(this);
   }
}
