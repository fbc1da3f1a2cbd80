/*
 * Pointer input handler for a Compose element. For each pointer input scope it receives, it
 * delegates gesture handling to F1_2.d, passing a DialogLambda built from its six captured values.
 * The states, strings and callbacks are handed on unchanged.
 */
package app.notice;

import F.F1_2;

import Q0.t_2;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

import app.ui2.DialogLambda;

public final class PointerPressHandler implements PointerInputEventHandler {
    public final MutableState state;
    public final String label;
    public final Function0 onPress;
    public final String tag;
    public final Function0 onLongPress;
    public final MutableState enabled;

    public PointerPressHandler(MutableState state, String label, Function0 onPress, String tag, Function0 onLongPress, MutableState enabled) {
        this.state = state;
        this.label = label;
        this.onPress = onPress;
        this.tag = tag;
        this.onLongPress = onLongPress;
        this.enabled = enabled;
    }

    @Override // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(t_2 pointerInputScope, kotlin.coroutines.Continuation continuation) {
        // A new DialogLambda is built on every invocation. The two nulls and the numbers 3 and 7
        // are passed through as written.
        Object gestureResult = F1_2.d(pointerInputScope, null, null, new DialogLambda(this.state, this.label, this.onPress, this.tag, this.onLongPress, this.enabled, 3), continuation, 7);
        // Passing COROUTINE_SUSPENDED through lets the caller suspend until the gesture call
        // resumes; any other result is reported as Unit.
        return gestureResult == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? gestureResult : Unit.INSTANCE;
    }
}
