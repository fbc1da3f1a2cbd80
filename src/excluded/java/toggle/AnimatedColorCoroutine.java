/*
 * Applies system bar colors to a window holder from inside a coroutine and finishes in one step
 * without suspending. The animate flag only picks the status bar color: the captured light color
 * when true, ErrorStateComposable.defaultColor when false. The navigation bar gets toColor in both
 * branches.
 */
package toggle;

import app.common.builders.UiHelpers;
import app.window.ViewWindowHolder;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import ui.theme.ErrorStateComposable;

public final class AnimatedColorCoroutine extends SuspendLambda implements Function2 {
   public final boolean $animate;
   public final ViewWindowHolder target;
   public final long $lightColor;
   public final long toColor;

   public AnimatedColorCoroutine(boolean animate, ViewWindowHolder target, long lightColor, long toColor, Continuation completion) {
      super(2, completion);
      this.$animate = animate;
      this.target = target;
      this.$lightColor = lightColor;
      this.toColor = toColor;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      boolean animate = this.$animate;
      ViewWindowHolder target = this.target;
      long lightColor = this.$lightColor;
      long toColor = this.toColor;
      return new AnimatedColorCoroutine(animate, target, lightColor, toColor, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((AnimatedColorCoroutine)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed result passed in is thrown again here, before any color is applied.
      ResultKt.throwOnFailure(result);
      if (this.$animate) {
         // Each branch sets the status bar before the navigation bar, so the call order is the
         // same either way.
         UiHelpers.applyStatusBarColor(this.target, this.$lightColor);
         UiHelpers.applyNavigationBarColor(this.target, this.toColor);
      } else {
         UiHelpers.applyStatusBarColor(this.target, ErrorStateComposable.defaultColor);
         UiHelpers.applyNavigationBarColor(this.target, this.toColor);
      }

      return Unit.INSTANCE;
   }
}
