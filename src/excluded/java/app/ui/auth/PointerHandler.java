package app.ui.auth;

import app.async2.CoroutineLauncher;
import app.async2.TaskScope;
import app.checkout.DelegatingDensityScope;
import app.checkout.DragUtils;
import app.checkout.PressCallback;
import app.checkout.TapGestureTask;
import app.checkout.TapHandler;
import app.coroutines.SuspendState;
import app.effects.CallbackRegistry;
import app.pointer.PointerInputHost;
import app.tasks2.MutableState2;
import app.ui.support.PressIndication;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import coroutine2.Resumable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Kinds 0 and 1 detect taps and route them to a ValueWatcher of the same kind. Kind 2, set only by
 * the second constructor, runs a press-tracking tap gesture task. tag and function hold a String
 * and a Function1 for kinds 0 and 1, and a TaskScope and a CallbackRegistry for kind 2.
 */
public final class PointerHandler implements PointerInputEventHandler {
   public final int kind;
   public final Object function;
   public final MutableState2 state;
   public final Object tag;
   public final MutableState2 layout;

   public PointerHandler(MutableState2 state, MutableState2 layout, String tag, Function1 function, int kind) {
      this.kind = kind;
      this.state = state;
      this.layout = layout;
      this.tag = tag;
      this.function = function;
   }

   public PointerHandler(TaskScope scope, MutableState2 state, CallbackRegistry interactions, MutableState2 layout) {
      this.kind = 2;
      this.tag = scope;
      this.state = state;
      this.function = interactions;
      this.layout = layout;
   }

   @Override
   public final Object invoke(PointerInputHost scope, Resumable continuation) {
      Object function = this.function;
      Object tag = this.tag;
      Object result;
      switch(this.kind) {
      case 0: {
         MutableState2 layout = this.layout;
         String text = (String)tag;
         Function1 onMatch = (Function1)function;
         MutableState2 state = this.state;
         ValueWatcher watcher = new ValueWatcher(state, layout, text, onMatch, 0);
         result = DragUtils.detectTaps(scope, null, null, watcher, continuation, 7);
         // The suspension marker must be returned unchanged so the caller can resume this handler
         // later. Only a completed call is turned into Unit.
         if (result == SuspendState.COROUTINE_SUSPENDED) {
            return result;
         }

         result = Unit.INSTANCE;
         return result;
      }
      case 1: {
         MutableState2 layout = this.layout;
         String text = (String)tag;
         Function1 onMatch = (Function1)function;
         MutableState2 state = this.state;
         ValueWatcher watcher = new ValueWatcher(state, layout, text, onMatch, 1);
         result = DragUtils.detectTaps(scope, null, null, watcher, continuation, 7);
         if (result == SuspendState.COROUTINE_SUSPENDED) {
            return result;
         }

         result = Unit.INSTANCE;
         return result;
      }
      default: {
         // Press tracking: the press coroutine reports through the interaction registry, taps update the layout state
         TaskScope taskScope = (TaskScope)tag;
         MutableState2 state = this.state;
         CallbackRegistry interactions = (CallbackRegistry)function;
         PressIndication indication = new PressIndication(taskScope, state, interactions, null);
         MutableState2 layout = this.layout;
         TapHandler onTap = new TapHandler(layout, 7);
         PressCallback noPress = DragUtils.noPress;
         DelegatingDensityScope pressScope = new DelegatingDensityScope(scope);
         result = CoroutineLauncher.scoped(new TapGestureTask(scope, indication, onTap, pressScope, null), continuation);
         SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
         if (result != suspended) {
            result = Unit.INSTANCE;
         }

         // The result is either the suspension marker, passed through, or Unit when the gesture
         // task finished without suspending.
         return result != suspended ? Unit.INSTANCE : result;
      }
      }
   }
}
