/*
 * Captures the arguments of l1_2.n, including an IntRange and a selection callback, so that
 * composable can be replayed later with only a composer and flags.
 */
package app.search.ui;

import app.search.ui.l1_2;
import app.search.ui.x0_2;
import app.search.ui.y0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;

public final class ScreenActionInvoker implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final long duration;
    public final Function1 onSelect;
    public final y0_2 state;
    public final j0.I_2 colors;
    public final IntRange range;
    public final x0_2 actions;

    /**
     * The last int parameter is not kept. invoke always supplies fixed flags of its own.
     */
    public ScreenActionInvoker(androidx.compose.ui.Modifier modifier, long duration, Function1 onSelect, y0_2 state, j0.I_2 colors, IntRange range, x0_2 actions, int changed) {
        this.modifier = modifier;
        this.duration = duration;
        this.onSelect = onSelect;
        this.state = state;
        this.colors = colors;
        this.range = range;
        this.actions = actions;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // The fields go out in constructor order. The flags value passed to invoke only has to be
        // non-null, and updateChangedFlags(7) is used in its place.
        l1_2.n(this.modifier, this.duration, this.onSelect, this.state, this.colors, this.range, this.actions, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7));
        return Unit.INSTANCE;
    }
}
