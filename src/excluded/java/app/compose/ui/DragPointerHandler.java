/*
 * Pointer input handler that runs a pointer event loop driven by a ScrollAnimationLambda built
 * from the sheet state and the enabled flag.
 */
package app.compose.ui;

import app.checkout.PointerUtils;
import app.input.PointerEventScope;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

public final class DragPointerHandler implements PointerInputEventHandler {
   public final boolean enabled;
   public final SheetHandlerState state;

   public DragPointerHandler(boolean enabled, SheetHandlerState state) {
      this.enabled = enabled;
      this.state = state;
   }

   public final Object invoke(PointerEventScope scope, Continuation continuation) {
      Object result = PointerUtils.runPointerLoop(scope, new ScrollAnimationLambda(this.state, this.enabled, (Continuation) null), continuation);
      // A suspended loop hands the suspension marker back unchanged so the caller can resume
      // later; otherwise Unit signals that the handler finished.
      Object suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      if (result == suspended) {
         return result;
      } else {
         return Unit.INSTANCE;
      }
   }
}
