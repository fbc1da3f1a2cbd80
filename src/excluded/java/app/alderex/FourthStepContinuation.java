/*
 * Resumption frame for AldeRexConfigRepository.fetchConfig. On resume it stores the incoming
 * result and sets the sign bit of label, leaving its other bits, then re-enters fetchConfig with
 * itself. Nothing in this class sets the repository, mutex and loadingState slots.
 */
package app.alderex;

import app.loading.LoadingState;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.sync.Mutex;

public final class FourthStepContinuation extends ContinuationImpl {

   public Object result;

   public int label;

   public AldeRexConfigRepository repository;

   public Mutex mutex;

   public LoadingState loadingState;

   public final AldeRexConfigRepository owner;

   public FourthStepContinuation(AldeRexConfigRepository aldeRexConfigRepository, ContinuationImpl continuationImpl) {
      super(continuationImpl);
      this.owner = aldeRexConfigRepository;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.label |= Integer.MIN_VALUE;
      return this.owner.fetchConfig(this);
   }
}
