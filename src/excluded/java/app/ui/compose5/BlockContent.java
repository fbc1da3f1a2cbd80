/*
 * Replays one of two text composables from CalendarComposablesKt with a stored modifier,
 * StringResource and long value. A variant of 0 calls primaryText, any other value calls
 * secondaryText, and both get the same arguments.
 */
package app.ui.compose5;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import resource.StringResource;

public final class BlockContent implements Function2 {
    public final int variant;
    public final androidx.compose.ui.Modifier modifier;
    public final StringResource block;
    public final long timestamp;
    /**
     * Passed unchanged as the last argument of primaryText or secondaryText, after the changed
     * mask.
     */
    public final int flags;

    public BlockContent(androidx.compose.ui.Modifier modifier, StringResource block, long timestamp, int changedBits, int flags, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.block = block;
        this.timestamp = timestamp;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                ((Integer) p2).getClass();
                // The changed mask is always updateChangedFlags(1), and the Integer in p2 is only
                // null-checked, never read.
                CalendarComposablesKt.primaryText(this.modifier, this.block, this.timestamp, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), this.flags);
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                ((Integer) p2).getClass();
                CalendarComposablesKt.secondaryText(this.modifier, this.block, this.timestamp, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), this.flags);
                return Unit.INSTANCE;
            }
        }
    }
}
