/*
 * Supplies the body of a pointer-input handler, chosen by kind. Kinds 0 and 1 wrap a ValueWatcher
 * of the same kind around the two MutableState values, a tag string and a callback, and hand it to
 * DragUtils.detectTaps. The default builds a press indication and a tap handler, then runs a
 * TapGestureTask inside coroutineScope. Every branch returns the suspended marker when the callee
 * suspends and Unit.INSTANCE otherwise, as a suspend function must.
 */
package app.ui.auth;

import kotlinx.coroutines.CoroutineScopeKt;
import app.async2.TaskScope;
import app.checkout.DelegatingDensityScope;
import app.checkout.DragUtils;
import app.checkout.PressCallback;
import app.checkout.TapGestureTask;
import app.checkout.TapHandler;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.effects.CallbackRegistry;
import app.pointer.PointerInputHost;
import androidx.compose.runtime.MutableState;
import app.ui.support.PressIndication;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.coroutines.Continuation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PointerHandler implements PointerInputEventHandler {
   public final int kind;
   /**
    * Holds a Function1 for kinds 0 and 1 and a CallbackRegistry for kind 2. The casts in invoke
    * depend on this pairing.
    */
   public final Object function;
   public final MutableState state;
   /**
    * A String tag for kinds 0 and 1, and the TaskScope for kind 2.
    */
   public final Object tag;
   public final MutableState layout;

   /**
    * Callers must pass kind 0 or 1 here. Any other value reaches the default branch, which casts
    * the String tag to TaskScope and throws ClassCastException.
    */
   public PointerHandler(MutableState state, MutableState layout, String tag, Function1 function, int kind) {
      this.kind = kind;
      this.state = state;
      this.layout = layout;
      this.tag = tag;
      this.function = function;
   }

   /**
    * Fixes kind to 2, so invoke takes the press-tracking branch for these argument types.
    */
   public PointerHandler(TaskScope scope, MutableState state, CallbackRegistry interactions, MutableState layout) {
      this.kind = 2;
      this.tag = scope;
      this.state = state;
      this.function = interactions;
      this.layout = layout;
   }

   @Override
   public final Object invoke(PointerInputHost scope, Continuation continuation) {
      Object function = this.function;
      Object tag = this.tag;
      Object result;
      switch(this.kind) {
      case 0: {
         MutableState layout = this.layout;
         String text = (String)tag;
         Function1 onMatch = (Function1)function;
         MutableState state = this.state;
         ValueWatcher watcher = new ValueWatcher(state, layout, text, onMatch, 0);
         result = DragUtils.detectTaps(scope, null, null, watcher, continuation, 7);
         // COROUTINE_SUSPENDED must be returned as-is so the caller can resume the continuation
         // later. Any other result means detection has finished, and it is reported as Unit.
         if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
         }

         result = Unit.INSTANCE;
         return result;
      }
      case 1: {
         MutableState layout = this.layout;
         String text = (String)tag;
         Function1 onMatch = (Function1)function;
         MutableState state = this.state;
         // Differs from kind 0 only in the watcher kind, which selects the event emitted on a
         // matching tap.
         ValueWatcher watcher = new ValueWatcher(state, layout, text, onMatch, 1);
         result = DragUtils.detectTaps(scope, null, null, watcher, continuation, 7);
         if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
         }

         result = Unit.INSTANCE;
         return result;
      }
      default: {
         // Press tracking: the press coroutine reports through the interaction registry, taps update the layout state
         TaskScope taskScope = (TaskScope)tag;
         MutableState state = this.state;
         CallbackRegistry interactions = (CallbackRegistry)function;
         PressIndication indication = new PressIndication(taskScope, state, interactions, null);
         MutableState layout = this.layout;
         TapHandler onTap = new TapHandler(layout, 7);
         PressCallback noPress = DragUtils.noPress;
         DelegatingDensityScope pressScope = new DelegatingDensityScope(scope);
         // coroutineScope returns only after its child task completes, unless it suspends, in
         // which case the marker is passed back below.
         result = CoroutineScopeKt.coroutineScope(new TapGestureTask(scope, indication, onTap, pressScope, null), continuation);
         CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         if (result != suspended) {
            result = Unit.INSTANCE;
         }

         // result was already replaced by Unit when the call did not suspend, so this returns
         // either Unit or the suspended marker.
         return result != suspended ? Unit.INSTANCE : result;
      }
      }
   }
}
