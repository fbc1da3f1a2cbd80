/*
 * Replays a date-based title composable from CalendarComposablesKt with a stored modifier and
 * Date2: variant 0 calls dateTitle and any other variant calls monthTitle. The Integer in p2 is
 * only null-checked, and the changed mask is always updateChangedFlags(1).
 */
package app.ui.compose5;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import dates.Date2;

public final class DateInputContent implements Function2 {
    public final int variant;
    public final androidx.compose.ui.Modifier modifier;
    public final Date2 date;

    public DateInputContent(androidx.compose.ui.Modifier modifier, Date2 date, int i, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.date = date;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).getClass();
        switch (this.variant) {
            case 0:
                CalendarComposablesKt.dateTitle(this.modifier, this.date, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                CalendarComposablesKt.monthTitle(this.modifier, this.date, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
