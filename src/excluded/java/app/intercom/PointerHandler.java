/*
 * Pointer input handler with two behaviors chosen by kind. Kind 0 runs a drag loop fed by an
 * InjectAction, and any other kind waits for a gesture handled by an OpenBlockAction. Both build
 * their action from the stored anchor entries and return the suspension marker untouched,
 * otherwise Unit.
 */
package app.intercom;

import app.checkout.DragUtils;
import app.checkout.PointerUtils;

import app.compose.ui.OpenBlockAction;

import app.tasks2.AnchorEntry;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.coroutines.Continuation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.pointer.PointerEventScope;

public final class PointerHandler implements PointerInputEventHandler {
    public final int kind;
    public final AnchorEntry first;
    public final AnchorEntry second;
    /**
     * Holds a Function1 for kind 0 and a third AnchorEntry for every other kind.
     */
    public final Object third;

    public PointerHandler(AnchorEntry anchorEntry, AnchorEntry anchorEntry2, Object obj, int i) {
        this.kind = i;
        this.first = anchorEntry;
        this.second = anchorEntry2;
        this.third = obj;
    }

    @Override
    public final Object invoke(PointerEventScope pointerEventScope, Continuation continuation) {
        switch (this.kind) {
            case 0:
                AnchorEntry anchorEntry = this.second;
                Object drag = DragUtils.drag(pointerEventScope, null, null, new InjectAction(this.first, anchorEntry, (Function1) this.third), continuation, 7);
                // Passing COROUTINE_SUSPENDED back unchanged lets the caller suspend; any other
                // result of drag is discarded and Unit is returned.
                if (drag == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return drag;
                }
                return Unit.INSTANCE;
            default:
                AnchorEntry anchorEntry2 = (AnchorEntry) this.third;
                AnchorEntry anchorEntry3 = this.first;
                AnchorEntry anchorEntry4 = this.second;
                // The entries reach OpenBlockAction in the order first, second, third, and its
                // last argument is null.
                Object awaitGesture = PointerUtils.awaitGesture(pointerEventScope, new OpenBlockAction(anchorEntry3, anchorEntry4, anchorEntry2, null), continuation);
                if (awaitGesture == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return awaitGesture;
                }
                return Unit.INSTANCE;
        }
    }
}
