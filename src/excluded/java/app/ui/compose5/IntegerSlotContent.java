/*
 * Replays CalendarComposablesKt.monthSelector with a stored modifier, DateRange, nullable Integer
 * selection, width and Function1.
 */
package app.ui.compose5;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.travel.model.DateRange;

public final class IntegerSlotContent implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final DateRange item;
    /**
     * Boxed so that it can be null, and handed over as it is without unboxing.
     */
    public final Integer selectedIndex;
    public final float width;
    public final Function1 onSelect;

    public IntegerSlotContent(androidx.compose.ui.Modifier modifier, DateRange item, Integer selectedIndex, float width, Function1 onSelect, int changedBits) {
        this.modifier = modifier;
        this.item = item;
        this.selectedIndex = selectedIndex;
        this.width = width;
        this.onSelect = onSelect;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).getClass();
        // The changed mask is always updateChangedFlags(7), whatever the Integer in p2 holds; p2
        // is only null-checked.
        CalendarComposablesKt.monthSelector(this.modifier, this.item, this.selectedIndex, this.width, this.onSelect, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1 | 6));
        return Unit.INSTANCE;
    }
}
