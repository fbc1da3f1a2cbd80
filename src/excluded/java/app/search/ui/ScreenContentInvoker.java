/*
 * Holds the full argument set of l1_2.c: a selected and a displayed value, each with its own
 * change callback, plus model, range, options, state and actions. It replays that composable when
 * invoked with a composer and flags.
 */
package app.search.ui;

import app.search.ui.D0_2;
import app.search.ui.l1_2;
import app.search.ui.x0_2;
import app.search.ui.y0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;

public final class ScreenContentInvoker implements Function2 {
    /**
     * May be null, unlike displayedValue, which is always present as a primitive long.
     */
    public final Long selectedValue;
    public final long displayedValue;
    public final Function1 onSelectedValueChange;
    public final Function1 onDisplayedValueChange;
    public final j0.I_2 model;
    public final IntRange range;
    public final D0_2 options;
    public final y0_2 state;
    public final x0_2 actions;

    /**
     * changed is not stored. The flags come from updateChangedFlags(1) at call time.
     */
    public ScreenContentInvoker(Long selectedValue, long displayedValue, Function1 onSelectedValueChange, Function1 onDisplayedValueChange, j0.I_2 model, IntRange range, D0_2 options, y0_2 state, x0_2 actions, int changed) {
        this.selectedValue = selectedValue;
        this.displayedValue = displayedValue;
        this.onSelectedValueChange = onSelectedValueChange;
        this.onDisplayedValueChange = onDisplayedValueChange;
        this.model = model;
        this.range = range;
        this.options = options;
        this.state = state;
        this.actions = actions;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // Both callbacks are forwarded as they are, so l1_2.c decides when each value changes. A
        // null flags argument fails at the unboxing check before this call.
        l1_2.c(this.selectedValue, this.displayedValue, this.onSelectedValueChange, this.onDisplayedValueChange, this.model, this.range, this.options, this.state, this.actions, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
