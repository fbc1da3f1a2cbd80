/*
 * Stores every argument of AppUtils.showSliderItems, including an orientation and the caller's
 * changed flags, and replays the call when invoked with a Composer and an Integer. The stored
 * values are forwarded in the same order the constructor took them, with the composer and adjusted
 * flags added at the end.
 */
package ui.carousel;

import F.t0_2;

import app.util3.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.internal.ComposableLambda;

import androidx.compose.ui.Modifier;

public final class SliderFullBlock implements Function2 {
    public final Modifier modifier;
    public final SliderState state;
    public final t0_2 orientation;
    public final float start;
    public final float end;
    public final Function1 onValueChange;
    public final ComposableLambda gestures;
    /**
     * Changed flags from the original call. invoke sets their low bit before passing them through
     * updateChangedFlags; for example, 48 becomes 49.
     */
    public final int flags;

    public SliderFullBlock(Modifier modifier, SliderState sliderState, t0_2 orientation, float start, float end, Function1 onValueChange, ComposableLambda gestures, int flags) {
        this.modifier = modifier;
        this.state = sliderState;
        this.orientation = orientation;
        this.start = start;
        this.end = end;
        this.onValueChange = onValueChange;
        this.gestures = gestures;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Integer) second).getClass();
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        t0_2 orientation = this.orientation;
        ComposableLambda gestures = this.gestures;
        AppUtils.showSliderItems(this.modifier, this.state, orientation, this.start, this.end, this.onValueChange, gestures, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
