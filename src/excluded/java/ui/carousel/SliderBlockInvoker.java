/*
 * Holds the arguments for AppUtils.showHorizontalSlider and supplies them when invoked with a
 * Composer and an Integer. No orientation is stored. The constructor captures the modifier, slider
 * state, start and end values, the change callback and a composable gestures lambda. invoke passes
 * these on unchanged with the composer.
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

public final class SliderBlockInvoker implements Function2 {
    public final Modifier state;
    public final SliderState interaction;
    public final float start;
    public final float end;
    public final Function1 onValueChange;
    public final ComposableLambda gestures;

    public SliderBlockInvoker(Modifier modifier, SliderState sliderState, float start, float end, Function1 onValueChange, ComposableLambda gestures, int unused) {
        t0_2 orientation = t0_2.Vertical;
        this.state = modifier;
        this.interaction = sliderState;
        this.start = start;
        this.end = end;
        this.onValueChange = onValueChange;
        this.gestures = gestures;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Integer) second).getClass();
        // A fixed constant, not a value from the caller, goes through updateChangedFlags to form
        // the changed argument. The Integer in second is only checked for type and nullness.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(113246657);
        t0_2 orientation = t0_2.Vertical;
        ComposableLambda gestures = this.gestures;
        AppUtils.showHorizontalSlider(this.state, this.interaction, this.start, this.end, this.onValueChange, gestures, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
