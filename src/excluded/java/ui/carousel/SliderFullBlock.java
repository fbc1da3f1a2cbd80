package ui.carousel;

import F.t0_2;

import app.util3.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.tasks2.b_2;
import app.tasks2.m_2;

import t0.c_2;

import x0.r_2;

/**
 * Composable callback that draws slider items with an explicit orientation and flags supplied by
 * the caller.
 */
public final class SliderFullBlock implements Function2 {
    public final r_2 modifier;
    public final SliderState state;
    public final t0_2 orientation;
    public final float start;
    public final float end;
    public final Function1 onValueChange;
    public final c_2 gestures;
    public final int flags;

    /**
     * Unlike SliderBlockInvoker, the orientation is stored and forwarded.
     */
    public SliderFullBlock(r_2 modifier, SliderState sliderState, t0_2 orientation, float start, float end, Function1 onValueChange, c_2 gestures, int flags) {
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
        m_2 composer = (m_2) first;
        ((Integer) second).getClass();
        // The stored flags are ORed with 1 before b_2.w, so bit 0 is always set; for example,
        // flags 6 becomes 7.
        int changedFlags = b_2.w(this.flags | 1);
        t0_2 orientation = this.orientation;
        c_2 gestures = this.gestures;
        AppUtils.showSliderItems(this.modifier, this.state, orientation, this.start, this.end, this.onValueChange, gestures, composer, changedFlags);
        return Unit.a;
    }
}
