/*
 * Coroutine block that posts a PreviousCategoriesState2 wrapping the captured list to
 * CategoriesViewModel.onEvent. invoke builds a fresh copy through create and runs invokeSuspend on
 * it, which returns Unit without suspending.
 */
package app.ui.compose5;

import kotlinx.collections.immutable.ImmutableList;

import app.search5.CategoriesViewModel;
import app.search5.PreviousCategoriesState2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class EmitContinuation extends SuspendLambda implements Function2 {
   public final ImmutableList target;
   public final CategoriesViewModel viewModel;

   public EmitContinuation(CategoriesViewModel viewModel, ImmutableList target, Continuation continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
      this.target = target;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new EmitContinuation(this.viewModel, this.target, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((EmitContinuation)this.create(scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      PreviousCategoriesState2 event = new PreviousCategoriesState2(this.target);
      this.viewModel.onEvent(event);
      return Unit.INSTANCE;
   }
}
