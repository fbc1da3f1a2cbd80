/*
 * Replays a call to tourTypeScrollable with the filter state, width and value-change callback
 * captured at construction, using the Composer passed as the first argument.
 */
package app.ui.compose5;

import hotelfilter.FilterState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SliderContent implements Function2 {
    public final float width;
    public final Function1 onValueChange;
    public final FilterState state;
    public final int changed;

    public SliderContent(FilterState state, float f, Function1 function, int n) {
        this.state = state;
        this.width = f;
        this.onValueChange = function;
        this.changed = n;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
        // The stored flags always get their lowest bit set before being passed on. For example,
        // changed 6 becomes 7 and changed 7 stays 7.
        int n = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        float f = this.width;
        Function1 function = this.onValueChange;
        CalendarComposablesKt.tourTypeScrollable(this.state, f, function, composer, n);
        return Unit.INSTANCE;
    }
}
