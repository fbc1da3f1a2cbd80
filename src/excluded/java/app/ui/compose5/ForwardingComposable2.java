/*
 * Replays an index-driven composable from CalendarComposablesKt with a stored index, click
 * callback and changed mask: variant 0 calls IndexSelector and any other variant calls
 * IndexStepper.
 */
package app.ui.compose5;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ForwardingComposable2 implements Function2 {
    public final int variant;
    public final int index;
    /**
     * Passed unchanged to whichever composable runs.
     */
    public final Function1 onClick;
    public final int changedBits;

    // cons 0
    public ForwardingComposable2(int index, int changedBits, int variant, Function1 onClick) {
        this.variant = variant;
        this.index = index;
        this.onClick = onClick;
        this.changedBits = changedBits;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).getClass();
        switch (this.variant) {
            case 0: {
                // ORs 1 into the stored mask before updateChangedFlags; the Integer in p2 is only
                // null-checked and never replaces changedBits.
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                CalendarComposablesKt.IndexSelector(this.index, this.onClick, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                CalendarComposablesKt.IndexStepper(this.index, this.onClick, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
