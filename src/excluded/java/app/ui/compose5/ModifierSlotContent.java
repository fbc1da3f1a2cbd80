/*
 * Replays CalendarComposablesKt.monthPager with a stored modifier, DateRange, NightRange, enabled
 * flag, elevation and click callback, so that the Composer can rerun that call as a two-argument
 * function.
 */
package app.ui.compose5;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.travel.model.DateRange;
import app.travel.model.NightRange;

public final class ModifierSlotContent implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final DateRange item;
    public final NightRange style;
    public final boolean enabled;
    public final float elevation;
    public final Function1 onClick;

    public ModifierSlotContent(androidx.compose.ui.Modifier modifier, DateRange item, NightRange style, boolean enabled, float elevation, Function1 onClick, int changedBits) {
        this.modifier = modifier;
        this.item = item;
        this.style = style;
        this.enabled = enabled;
        this.elevation = elevation;
        this.onClick = onClick;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).getClass();
        // Always passes updateChangedFlags(7) as the mask; the Integer in p2 is only null-checked
        // and never read.
        CalendarComposablesKt.monthPager(this.modifier, this.item, this.style, this.enabled, this.elevation, this.onClick, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1 | 6));
        return Unit.INSTANCE;
    }
}
