/*
 * Shared pointer handler with no state that hands its pointer scope to DragUtils.awaitDrag,
 * together with a SetupFunction(7), two null arguments and a trailing 7.
 */
package app.compose.ui;

import app.checkout.DragUtils;
import app.input.PointerEventScope;
import app.ui3.SetupFunction;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

public final class OverscrollPointerHandler implements PointerInputEventHandler {
   public static final OverscrollPointerHandler INSTANCE = new OverscrollPointerHandler();

   public final Object invoke(PointerEventScope scope, Continuation continuation) {
      Object result = DragUtils.awaitDrag(scope, null, null, new SetupFunction(7), continuation, 7);
      // A suspended result is returned as is so the caller resumes later; otherwise the handler
      // reports Unit.
      if (result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
         return result;
      } else {
         return Unit.INSTANCE;
      }
   }
}
