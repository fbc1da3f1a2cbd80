/*
 * Resumption frame for AldeRexConfigRepository.readWasWritten. On resume it stores the incoming
 * result and sets the sign bit of label, then re-enters readWasWritten with itself. Nothing in
 * this class sets its repository slot.
 */
package app.alderex;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ThirdStepContinuation extends ContinuationImpl {

   public Object result;

   public int label;

   public AldeRexConfigRepository repository;

   public final AldeRexConfigRepository owner;

   public ThirdStepContinuation(AldeRexConfigRepository aldeRexConfigRepository, ContinuationImpl continuationImpl) {
      super(continuationImpl);
      this.owner = aldeRexConfigRepository;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.label |= Integer.MIN_VALUE;
      return this.owner.readWasWritten(this);
   }
}
