/*
 * Coroutine block that posts a PreviousParamsChange wrapping the captured ExtraParams to
 * ExtraParamsViewModel.onEvent. invoke builds a fresh copy through create and runs invokeSuspend
 * on it, which returns Unit without suspending.
 */
package app.ui.compose5;

import app.search5.ExtraParams;
import app.search5.ExtraParamsViewModel;
import app.search5.PreviousParamsChange;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class EmitStateContinuation extends SuspendLambda implements Function2 {
   public final ExtraParams extraParams;
   public final ExtraParamsViewModel viewModel;

   public EmitStateContinuation(ExtraParamsViewModel viewModel, ExtraParams extraParams, Continuation continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
      this.extraParams = extraParams;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new EmitStateContinuation(this.viewModel, this.extraParams, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((EmitStateContinuation)this.create(scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      PreviousParamsChange event = new PreviousParamsChange(this.extraParams);
      this.viewModel.onEvent(event);
      return Unit.INSTANCE;
   }
}
