package app.ui.compose5;

import Kc.b_2;

import app.search5.CategoriesViewModel;
import app.search5.PreviousCategoriesState2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import coroutine2.a_2;

import qc.i_2;

/**
 * Coroutine body with no suspension point: each run sends exactly one PreviousCategoriesState2
 * wrapping target to viewModel.
 */
public final class EmitContinuation extends i_2 implements Function2 {
   public final b_2 target;
   public final CategoriesViewModel viewModel;

   public EmitContinuation(CategoriesViewModel viewModel, b_2 target, a_2 continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
      this.target = target;
   }

   @Override
   public final a_2 create(Object value, a_2 continuation) {
      return new EmitContinuation(this.viewModel, this.target, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // A fresh instance is made per call; scope is discarded and the copy shares viewModel and
      // target.
      return ((EmitContinuation)this.create(scope, (a_2)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      PreviousCategoriesState2 event = new PreviousCategoriesState2(this.target);
      this.viewModel.onEvent(event);
      return Unit.INSTANCE;
   }
}
